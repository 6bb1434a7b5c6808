/*
 * Dagger Factory for GetGlobalUidsFromCacheUseCase, which needs a MailRepository and an
 * AccountRepository. get() resolves both stored Providers and hands them to newInstance, which
 * calls the constructor. create() builds a factory from Providers, and newInstance serves callers
 * that already hold the repositories.
 */
package de.pelraro.android.mailapp.mails.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.list.MailRepository;

import javax.inject.Provider;

public final class GetGlobalUidsFromCacheUseCase_Factory implements Factory<GetGlobalUidsFromCacheUseCase> {
  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public GetGlobalUidsFromCacheUseCase_Factory(
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GetGlobalUidsFromCacheUseCase get() {
    // Unlike the three-argument factories in this package, here the mail repository comes before
    // the account repository. That matches this use case's constructor, so keep the order when
    // editing.
    return newInstance(mailListRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static GetGlobalUidsFromCacheUseCase_Factory create(
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new GetGlobalUidsFromCacheUseCase_Factory(mailListRepositoryProvider, accountRepositoryProvider);
  }

  public static GetGlobalUidsFromCacheUseCase newInstance(MailRepository mailListRepository,
      AccountRepository accountRepository) {
    return new GetGlobalUidsFromCacheUseCase(mailListRepository, accountRepository);
  }
}
