/*
 * Adds AccountListViewModel to Hilt's view model maps. BindsModule maps the class key to the
 * instance as a ViewModel, and KeyModule maps the same lazily resolved key to true.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountListViewModel_HiltModules {
  private AccountListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountListViewModel.class)
    public abstract ViewModel binds(AccountListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
