/*
 * Two Hilt modules register NewMailViewModel with the view model machinery. BindsModule puts the
 * view model into the map under its class key, and KeyModule adds that class key to the key set.
 */
package de.pelraro.android.mailapp.compose.sendMail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewMailViewModel_HiltModules {
  private NewMailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(NewMailViewModel.class)
    public abstract ViewModel binds(NewMailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NewMailViewModel.class)
    public static boolean provide() {
      // The value is fixed at true, so what the key set entry records is that the class key is
      // present.
      return true;
    }
  }
}
