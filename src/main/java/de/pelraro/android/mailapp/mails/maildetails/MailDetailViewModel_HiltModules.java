/*
 * Registers MailDetailViewModel with Hilt's ViewModel multibindings. BindsModule puts the view
 * model into the ViewModel map, and KeyModule puts a marker into the key set. Both use the same
 * LazyClassKey, so the map entry and the key-set entry refer to the same class.
 */
package de.pelraro.android.mailapp.mails.maildetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MailDetailViewModel_HiltModules {
  private MailDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MailDetailViewModel.class)
    public abstract ViewModel binds(MailDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MailDetailViewModel.class)
    public static boolean provide() {
      // The boolean is only a marker: what the key set records is that an entry exists under this
      // class key.
      return true;
    }
  }
}
