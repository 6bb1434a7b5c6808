/*
 * Supplies a CoroutineScope by forwarding each get() to ViewModelModule.INSTANCE and rejecting
 * null. The factory is stateless, so create() returns one shared instance built lazily through
 * InstanceHolder.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvideViewModelScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideViewModelScope();
  }

  public static ViewModelModule_ProvideViewModelScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideViewModelScope() {
    // Each call reaches the module anew; nothing here stores the scope.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideViewModelScope());
  }

  private static final class InstanceHolder {
    private static final ViewModelModule_ProvideViewModelScopeFactory INSTANCE = new ViewModelModule_ProvideViewModelScopeFactory();
  }
}
