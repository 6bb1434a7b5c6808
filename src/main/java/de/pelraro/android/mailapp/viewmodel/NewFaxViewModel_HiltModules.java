/*
 * Registers NewFaxViewModel with Hilt through two Dagger modules, both keyed by the view model
 * class via LazyClassKey. BindsModule adds the injected instance to a map of ViewModel bindings,
 * and KeyModule adds a true marker to a parallel map that records which classes Hilt may create.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewFaxViewModel_HiltModules {
  private NewFaxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewFaxViewModel.class)
    public abstract ViewModel binds(NewFaxViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewFaxViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
