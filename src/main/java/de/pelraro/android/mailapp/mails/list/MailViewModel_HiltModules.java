/*
 * Registers MailViewModel with Hilt's view model support. BindsModule puts the view model into the
 * view model map under its class key. KeyModule adds that class key to the key set, with true as
 * the value. The private constructors keep these module classes from being instantiated.
 */
package de.pelraro.android.mailapp.mails.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MailViewModel_HiltModules {
  private MailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MailViewModel.class)
    public abstract ViewModel binds(MailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
