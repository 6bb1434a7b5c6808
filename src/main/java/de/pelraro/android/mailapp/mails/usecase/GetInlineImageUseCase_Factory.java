/*
 * Dagger Factory for GetInlineImageUseCase. It stores Providers for an AccountRepository, a
 * MailRepository and a CheckHasNetworkUseCase. Each get() resolves all three and passes them to
 * newInstance in the order account, mail, network, which calls the constructor. create() makes a
 * factory from Providers, and newInstance builds a use case from ready dependencies without any
 * Provider.
 */
package de.pelraro.android.mailapp.mails.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.list.MailRepository;

import javax.inject.Provider;

public final class GetInlineImageUseCase_Factory implements Factory<GetInlineImageUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public GetInlineImageUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public GetInlineImageUseCase get() {
    // A fresh use case is returned on every call. Sharing of the repositories and the network
    // check comes only from the scopes of their Providers.
    return newInstance(accountRepositoryProvider.get(), mailListRepositoryProvider.get(), hasNetworkProvider.get());
  }

  public static GetInlineImageUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new GetInlineImageUseCase_Factory(accountRepositoryProvider, mailListRepositoryProvider, hasNetworkProvider);
  }

  public static GetInlineImageUseCase newInstance(AccountRepository accountRepository,
      MailRepository mailListRepository, CheckHasNetworkUseCase hasNetwork) {
    return new GetInlineImageUseCase(accountRepository, mailListRepository, hasNetwork);
  }
}
