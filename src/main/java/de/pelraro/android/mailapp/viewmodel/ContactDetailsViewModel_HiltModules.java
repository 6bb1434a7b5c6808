/*
 * Binds ContactDetailsViewModel into the class-keyed ViewModel map. It also puts true under the
 * same class key in the flag map, which marks the class as an injectable ViewModel.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactDetailsViewModel_HiltModules {
  private ContactDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method maps the concrete ViewModel to its ViewModel supertype. The container
     * supplies the instance, so no body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContactDetailsViewModel.class)
    public abstract ViewModel binds(ContactDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContactDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
