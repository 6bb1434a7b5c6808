/*
 * Dagger factory for CheckAppVersionUseCase, which needs four dependencies: an AccountRepository,
 * a CheckHasNetworkUseCase, a RefreshTokenUseCase and a CoroutineContextProvider. The create
 * method stores one Provider for each. Each get call asks all four providers in turn and passes
 * their values to newInstance, which calls the constructor. The factory keeps no instance between
 * calls, so any reuse depends on what the providers return.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.CoroutineContextProvider;
import de.pelraro.android.mailapp.repository.AccountRepository;
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase;

import javax.inject.Provider;

public final class CheckAppVersionUseCase_Factory implements Factory<CheckAppVersionUseCase> {
  /**
   * Supplies the repository argument, which is always passed first to the constructor.
   */
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  private final Provider<RefreshTokenUseCase> refreshTokensProvider;

  /**
   * Supplies the coroutine context argument, passed last.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public CheckAppVersionUseCase_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider,
      Provider<RefreshTokenUseCase> refreshTokensProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.hasNetworkProvider = hasNetworkProvider;
    this.refreshTokensProvider = refreshTokensProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CheckAppVersionUseCase get() {
    // Argument order must match newInstance exactly, because two swapped providers of different
    // types would no longer compile, but a reordering in the constructor must be mirrored here.
    return newInstance(repositoryProvider.get(), hasNetworkProvider.get(), refreshTokensProvider.get(), coroutineContextProvider.get());
  }

  public static CheckAppVersionUseCase_Factory create(
      Provider<AccountRepository> repositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider,
      Provider<RefreshTokenUseCase> refreshTokensProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CheckAppVersionUseCase_Factory(repositoryProvider, hasNetworkProvider, refreshTokensProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case from values the caller already holds, without touching any provider.
   */
  public static CheckAppVersionUseCase newInstance(AccountRepository repository,
      CheckHasNetworkUseCase hasNetwork, RefreshTokenUseCase refreshTokens,
      CoroutineContextProvider coroutineContextProvider) {
    return new CheckAppVersionUseCase(repository, hasNetwork, refreshTokens, coroutineContextProvider);
  }
}
