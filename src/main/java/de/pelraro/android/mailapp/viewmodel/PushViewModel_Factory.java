/*
 * Creates PushViewModel instances for Dagger from a provider for the push-deactivation use case
 * and a provider for the executor function. get() draws one value from each provider on every call
 * and forwards them through newInstance to the constructor. create builds the factory from the
 * providers.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.DeactivatePushUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PushViewModel_Factory implements Factory<PushViewModel> {
  private final Provider<DeactivatePushUseCase> deactivatePushProvider;

  /**
   * Provides a function from CoroutineScope to UseCaseExecutor, which is passed unchanged to the
   * view model rather than applied here.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public PushViewModel_Factory(Provider<DeactivatePushUseCase> deactivatePushProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.deactivatePushProvider = deactivatePushProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public PushViewModel get() {
    // There is no caching, so two get() calls give two distinct PushViewModel objects.
    return newInstance(deactivatePushProvider.get(), useCaseExecutorProvider.get());
  }

  public static PushViewModel_Factory create(
      Provider<DeactivatePushUseCase> deactivatePushProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new PushViewModel_Factory(deactivatePushProvider, useCaseExecutorProvider);
  }

  public static PushViewModel newInstance(DeactivatePushUseCase deactivatePush,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new PushViewModel(deactivatePush, useCaseExecutorProvider);
  }
}
