/*
 * Puts OnlineStorageMetaDataViewModel into two Dagger map multibindings under a lazy class key:
 * BindsModule binds the key to the injected view model typed as ViewModel, and KeyModule binds the
 * same key to true so the class is listed among known view model keys.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnlineStorageMetaDataViewModel_HiltModules {
  private OnlineStorageMetaDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnlineStorageMetaDataViewModel.class)
    public abstract ViewModel binds(OnlineStorageMetaDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnlineStorageMetaDataViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
