/*
 * Registers MailListViewModel with Hilt's view model support through two modules. BindsModule puts
 * the view model into the view model map under its class key. KeyModule adds the same class key to
 * the key set, with true as the value. The private constructors keep these holder classes from
 * being instantiated.
 */
package de.pelraro.android.mailapp.mails.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MailListViewModel_HiltModules {
  private MailListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MailListViewModel.class)
    public abstract ViewModel binds(MailListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MailListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
