/*
 * Binds CalendarEventEditViewModel into two Dagger map multibindings that share a LazyClassKey of
 * its class. BindsModule supplies the view model upcast to ViewModel, and KeyModule supplies true.
 * The private constructors keep the holder and both modules from being created from outside.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarEventEditViewModel_HiltModules {
  private CalendarEventEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarEventEditViewModel.class)
    public abstract ViewModel binds(CalendarEventEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarEventEditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
