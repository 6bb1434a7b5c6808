/*
 * Contributes CalendarDayViewModel to two Dagger map multibindings keyed by its class through
 * LazyClassKey. The abstract BindsModule binds the view model itself as a ViewModel entry, while
 * KeyModule adds a true entry under the same key.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarDayViewModel_HiltModules {
  private CalendarDayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarDayViewModel.class)
    public abstract ViewModel binds(CalendarDayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarDayViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
