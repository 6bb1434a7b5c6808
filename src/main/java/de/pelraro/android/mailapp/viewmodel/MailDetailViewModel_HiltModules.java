/*
 * Registers MailDetailViewModel with Hilt through two map entries keyed by the same class. One
 * entry binds the view model as a ViewModel; the other maps its key to true.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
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
    @LazyClassKey(MailDetailViewModel.class)
    public abstract ViewModel binds(MailDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes only the key, with a constant true value.
     */
    @Provides
    @LazyClassKey(MailDetailViewModel.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
