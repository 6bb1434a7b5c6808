/*
 * Makes ConsentViewModel injectable as a ViewModel by binding it into a class-keyed map. A second
 * module adds true under the same key to the flag map.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConsentViewModel_HiltModules {
  private ConsentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentViewModel.class)
    public abstract ViewModel binds(ConsentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
