/*
 * Registers PinProtectionViewModel in two Dagger map multibindings, using its class as a lazy key.
 * BindsModule puts the instance into a ViewModel map, and KeyModule puts a true flag into a
 * Boolean map under the same key.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PinProtectionViewModel_HiltModules {
  private PinProtectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PinProtectionViewModel.class)
    public abstract ViewModel binds(PinProtectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PinProtectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
