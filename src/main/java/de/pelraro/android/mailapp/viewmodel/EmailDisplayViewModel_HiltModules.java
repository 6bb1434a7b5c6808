/*
 * Enters EmailDisplayViewModel into two Dagger maps that are both keyed lazily by its class. One
 * map holds ViewModel instances and the other holds boolean markers.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EmailDisplayViewModel_HiltModules {
  private EmailDisplayViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmailDisplayViewModel.class)
    public abstract ViewModel binds(EmailDisplayViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmailDisplayViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
