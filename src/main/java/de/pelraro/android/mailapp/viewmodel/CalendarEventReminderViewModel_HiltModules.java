/*
 * Lists CalendarEventReminderViewModel in two Dagger map multibindings keyed by its class via
 * LazyClassKey. BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the
 * same key to true. The outer class only groups the modules and cannot be instantiated.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarEventReminderViewModel_HiltModules {
  private CalendarEventReminderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarEventReminderViewModel.class)
    public abstract ViewModel binds(CalendarEventReminderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarEventReminderViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
