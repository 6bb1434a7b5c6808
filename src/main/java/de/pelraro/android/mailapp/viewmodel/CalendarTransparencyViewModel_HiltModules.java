/*
 * Adds CalendarTransparencyViewModel to a class-keyed map of ViewModel bindings and puts true
 * under the same class key in a second map. The flag map marks it as a ViewModel that can be
 * injected.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarTransparencyViewModel_HiltModules {
  private CalendarTransparencyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarTransparencyViewModel.class)
    public abstract ViewModel binds(CalendarTransparencyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarTransparencyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
