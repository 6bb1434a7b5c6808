/*
 * Dagger Factory for GetCcPairUseCase, which needs only an AccountRepository. get() resolves the
 * stored Provider and builds the use case through newInstance. create() wraps a Provider, and
 * newInstance takes a repository directly.
 */
package de.pelraro.android.mailapp.mails.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class GetCcPairUseCase_Factory implements Factory<GetCcPairUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public GetCcPairUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GetCcPairUseCase get() {
    // A separate use case is returned per call. The AccountRepository is shared only if its
    // Provider is scoped that way.
    return newInstance(accountRepositoryProvider.get());
  }

  public static GetCcPairUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new GetCcPairUseCase_Factory(accountRepositoryProvider);
  }

  public static GetCcPairUseCase newInstance(AccountRepository accountRepository) {
    return new GetCcPairUseCase(accountRepository);
  }
}
