/*
 * Puts CountryViewModel into the class-keyed ViewModel map through BindsModule. KeyModule records
 * true under the same key, so the flag map lists it as injectable.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CountryViewModel_HiltModules {
  private CountryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No implementation is needed: the container uses the injected CountryViewModel as the map
     * value under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    public abstract ViewModel binds(CountryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
