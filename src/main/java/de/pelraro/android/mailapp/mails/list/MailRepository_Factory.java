/*
 * Builds a MailRepository from an account repository, a MailListApi and a network-check use case.
 * create() stores the three providers without resolving them. get() resolves all three and passes
 * them to newInstance, which calls the repository constructor.
 */
package de.pelraro.android.mailapp.mails.list;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class MailRepository_Factory implements Factory<MailRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MailListApi> mailListApiProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public MailRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailListApi> mailListApiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailListApiProvider = mailListApiProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public MailRepository get() {
    // Each call constructs a new MailRepository. The dependencies are shared across calls only if
    // the bindings behind these providers are scoped. The argument order must follow the
    // constructor.
    return newInstance(accountRepositoryProvider.get(), mailListApiProvider.get(), hasNetworkProvider.get());
  }

  public static MailRepository_Factory create(Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailListApi> mailListApiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new MailRepository_Factory(accountRepositoryProvider, mailListApiProvider, hasNetworkProvider);
  }

  public static MailRepository newInstance(AccountRepository accountRepository,
      MailListApi mailListApi, CheckHasNetworkUseCase hasNetwork) {
    return new MailRepository(accountRepository, mailListApi, hasNetwork);
  }
}
