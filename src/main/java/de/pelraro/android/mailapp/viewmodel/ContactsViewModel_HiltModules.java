/*
 * Registers ContactsViewModel as a ViewModel map entry keyed by its class, and sets true for that
 * key in a separate flag map used to recognise injectable ViewModels.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactsViewModel_HiltModules {
  private ContactsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContactsViewModel.class)
    public abstract ViewModel binds(ContactsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The flag is constant, so the method is static and takes no dependencies.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ContactsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
