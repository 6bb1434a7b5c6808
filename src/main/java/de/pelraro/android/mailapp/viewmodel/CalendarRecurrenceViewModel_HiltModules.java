/*
 * Registers CalendarRecurrenceViewModel in two maps keyed by its class. BindsModule puts the
 * ViewModel into the map of ViewModel bindings, and KeyModule puts the flag true under the same
 * key, so the flag map lists it as an injectable ViewModel.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarRecurrenceViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules are
   * used.
   */
  private CalendarRecurrenceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarRecurrenceViewModel.class)
    public abstract ViewModel binds(CalendarRecurrenceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarRecurrenceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
