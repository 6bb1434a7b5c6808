/*
 * Registers MailFolderViewModel with Hilt through two map entries keyed by the same class. One
 * entry binds the view model as a ViewModel; the other maps its key to true.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MailFolderViewModel_HiltModules {
  private MailFolderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MailFolderViewModel.class)
    public abstract ViewModel binds(MailFolderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes only the key, with a constant true value.
     */
    @Provides
    @LazyClassKey(MailFolderViewModel.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
