/*
 * Enters FeedbackViewModel into two Dagger maps that are both keyed lazily by its class. One map
 * holds ViewModel instances and the other holds boolean markers.
 */
package de.pelraro.android.mailapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackViewModel_HiltModules {
  private FeedbackViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbackViewModel.class)
    public abstract ViewModel binds(FeedbackViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbackViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
