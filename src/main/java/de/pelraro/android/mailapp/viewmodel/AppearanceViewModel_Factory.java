/*
 * Supplies AppearanceViewModel objects to Dagger from one provider of a function that turns a
 * CoroutineScope into a UseCaseExecutor. get() fetches the function and hands it through
 * newInstance to the constructor without calling it.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class AppearanceViewModel_Factory implements Factory<AppearanceViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public AppearanceViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public AppearanceViewModel get() {
    // The provider is read on every call, so each get() yields a separate view model.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static AppearanceViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new AppearanceViewModel_Factory(useCaseExecutorProvider);
  }

  public static AppearanceViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new AppearanceViewModel(useCaseExecutorProvider);
  }
}
