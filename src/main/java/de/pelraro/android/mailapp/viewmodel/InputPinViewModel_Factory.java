/*
 * Builds InputPinViewModel from a PinRepository, an AccountRepository and a function mapping a
 * CoroutineScope to a UseCaseExecutor. The factory stores one provider per dependency, and get()
 * resolves all three and passes them to newInstance.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.repository.AccountRepository;
import de.pelraro.android.mailapp.repository.PinRepository;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class InputPinViewModel_Factory implements Factory<InputPinViewModel> {
  private final Provider<PinRepository> pinRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  /**
   * Unlike the other factories in this package, the executor function comes last here, after both
   * repositories.
   */
  public InputPinViewModel_Factory(Provider<PinRepository> pinRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.pinRepositoryProvider = pinRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public InputPinViewModel get() {
    // The providers are read in constructor order on every call, so each call builds a new
    // ViewModel. Whether the repositories are shared objects depends on how they are bound.
    return newInstance(pinRepositoryProvider.get(), accountRepositoryProvider.get(), useCaseExecutorProvider.get());
  }

  public static InputPinViewModel_Factory create(Provider<PinRepository> pinRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new InputPinViewModel_Factory(pinRepositoryProvider, accountRepositoryProvider, useCaseExecutorProvider);
  }

  /**
   * The argument order must match InputPinViewModel's constructor: the pin repository, then the
   * account repository, then the executor function.
   */
  public static InputPinViewModel newInstance(PinRepository pinRepository,
      AccountRepository accountRepository,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new InputPinViewModel(pinRepository, accountRepository, useCaseExecutorProvider);
  }
}
