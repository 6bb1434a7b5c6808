/*
 * Registers NewMailViewModel with Hilt through two Dagger modules, both keyed by the view model
 * class via LazyClassKey. BindsModule adds the injected instance to a map of ViewModel bindings,
 * and KeyModule adds a true marker to a parallel map that records which classes Hilt may create.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewMailViewModel_HiltModules {
  private NewMailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewMailViewModel.class)
    public abstract ViewModel binds(NewMailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewMailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
