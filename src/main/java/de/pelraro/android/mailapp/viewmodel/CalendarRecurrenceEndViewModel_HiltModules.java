/*
 * Enters CalendarRecurrenceEndViewModel into two Dagger map multibindings under a LazyClassKey of
 * its class. BindsModule contributes the view model typed as ViewModel, and KeyModule contributes
 * the constant true. Private constructors keep the holder and both modules from being created
 * elsewhere.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarRecurrenceEndViewModel_HiltModules {
  private CalendarRecurrenceEndViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarRecurrenceEndViewModel.class)
    public abstract ViewModel binds(CalendarRecurrenceEndViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarRecurrenceEndViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
