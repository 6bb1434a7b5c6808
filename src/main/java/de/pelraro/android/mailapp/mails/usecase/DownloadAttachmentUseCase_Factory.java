/*
 * Dagger Factory for DownloadAttachmentUseCase, which needs an AccountRepository, a MailRepository
 * and a CheckHasNetworkUseCase. The three Providers are stored at construction. Each get()
 * resolves all of them and passes the results to newInstance, which calls the constructor.
 * create() builds a factory from Providers, and newInstance can be called directly with ready
 * dependencies.
 */
package de.pelraro.android.mailapp.mails.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.list.MailRepository;

import javax.inject.Provider;

public final class DownloadAttachmentUseCase_Factory implements Factory<DownloadAttachmentUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The field name says "mailList", but the type it supplies is MailRepository.
   */
  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public DownloadAttachmentUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public DownloadAttachmentUseCase get() {
    // The arguments follow the constructor's order: account repository, mail repository, network
    // check. Reordering them here would break the build, because the three types differ.
    return newInstance(accountRepositoryProvider.get(), mailListRepositoryProvider.get(), hasNetworkProvider.get());
  }

  public static DownloadAttachmentUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new DownloadAttachmentUseCase_Factory(accountRepositoryProvider, mailListRepositoryProvider, hasNetworkProvider);
  }

  public static DownloadAttachmentUseCase newInstance(AccountRepository accountRepository,
      MailRepository mailListRepository, CheckHasNetworkUseCase hasNetwork) {
    return new DownloadAttachmentUseCase(accountRepository, mailListRepository, hasNetwork);
  }
}
