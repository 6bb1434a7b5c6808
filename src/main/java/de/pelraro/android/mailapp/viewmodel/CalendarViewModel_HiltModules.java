/*
 * Registers CalendarViewModel under its class key twice: as a ViewModel binding in one map and as
 * the flag true in another. @LazyClassKey keys each entry by the class name, so the map can be
 * built without loading the class.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarViewModel.class)
    public abstract ViewModel binds(CalendarViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
