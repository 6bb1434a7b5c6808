/*
 * Supplies AdressbookViewModel objects to Dagger from a single provider of a
 * CoroutineScope-to-UseCaseExecutor function. get() reads that function and passes it through
 * newInstance to the constructor without applying it.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class AdressbookViewModel_Factory implements Factory<AdressbookViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public AdressbookViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public AdressbookViewModel get() {
    // Each call reads the provider again and returns a separate view model.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static AdressbookViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new AdressbookViewModel_Factory(useCaseExecutorProvider);
  }

  public static AdressbookViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new AdressbookViewModel(useCaseExecutorProvider);
  }
}
