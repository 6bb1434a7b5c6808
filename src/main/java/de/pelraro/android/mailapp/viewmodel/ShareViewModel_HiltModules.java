/*
 * Contributes ShareViewModel to two Dagger map multibindings under a lazy class key. BindsModule
 * binds the injected instance as a ViewModel entry, and KeyModule adds a true Boolean entry under
 * that same key.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShareViewModel_HiltModules {
  private ShareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShareViewModel.class)
    public abstract ViewModel binds(ShareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShareViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
