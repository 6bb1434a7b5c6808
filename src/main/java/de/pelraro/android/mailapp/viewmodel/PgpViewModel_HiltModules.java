/*
 * Registers PgpViewModel in two Dagger map multibindings keyed lazily by its class: BindsModule
 * maps the key to the injected view model as a ViewModel, and KeyModule maps the same key to true
 * to mark the class as a known key.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PgpViewModel_HiltModules {
  private PgpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PgpViewModel.class)
    public abstract ViewModel binds(PgpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PgpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
