/*
 * Registers AdViewModel with Hilt. BindsModule binds the instance into a ViewModel map, and
 * KeyModule binds true into a key map, both under the same lazily resolved class key.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdViewModel_HiltModules {
  private AdViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdViewModel.class)
    public abstract ViewModel binds(AdViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
