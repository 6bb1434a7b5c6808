/*
 * Registers CalendarCustomRecurrenceViewModel in two Dagger map multibindings under the same
 * lazily resolved class key. BindsModule maps the key to the view model typed as ViewModel, and
 * KeyModule maps it to a constant true.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarCustomRecurrenceViewModel_HiltModules {
  private CalendarCustomRecurrenceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarCustomRecurrenceViewModel.class)
    public abstract ViewModel binds(CalendarCustomRecurrenceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarCustomRecurrenceViewModel.class)
    public static boolean provide() {
      // Only the key carries information here; the value is fixed.
      return true;
    }
  }
}
