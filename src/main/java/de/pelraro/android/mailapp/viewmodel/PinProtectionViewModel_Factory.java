/*
 * Builds PinProtectionViewModel instances for Dagger. The constructor stores two Providers. Each
 * get() call pulls a value from both and passes them to newInstance, which calls the view model
 * constructor. create wraps the providers, and newInstance can also be called directly with
 * dependencies that are already at hand.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.repository.PinRepository;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PinProtectionViewModel_Factory implements Factory<PinProtectionViewModel> {
  private final Provider<PinRepository> pinRepositoryProvider;

  /**
   * Supplies a function that turns a CoroutineScope into a UseCaseExecutor; the function itself,
   * not an executor, is handed to the view model.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public PinProtectionViewModel_Factory(Provider<PinRepository> pinRepositoryProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.pinRepositoryProvider = pinRepositoryProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public PinProtectionViewModel get() {
    // Each call builds a new PinProtectionViewModel; the factory keeps no instance.
    return newInstance(pinRepositoryProvider.get(), useCaseExecutorProvider.get());
  }

  public static PinProtectionViewModel_Factory create(
      Provider<PinRepository> pinRepositoryProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new PinProtectionViewModel_Factory(pinRepositoryProvider, useCaseExecutorProvider);
  }

  public static PinProtectionViewModel newInstance(PinRepository pinRepository,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new PinProtectionViewModel(pinRepository, useCaseExecutorProvider);
  }
}
