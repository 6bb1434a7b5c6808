/*
 * Builds a MailHeaderPagingSource from five dependencies: the account repository, a network check,
 * the mail repository, and two use cases that read and write global UIDs in a cache. create()
 * wraps the five providers in a factory without resolving them. get() resolves each provider and
 * passes the results, in constructor order, to newInstance. newInstance is the only place here
 * that calls the paging source constructor.
 */
package de.pelraro.android.mailapp.mails.list;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.usecase.GetGlobalUidsFromCacheUseCase;
import de.pelraro.android.mailapp.mails.usecase.WriteGlobalUidsToCacheUseCase;

import javax.inject.Provider;

/**
 * The factory keeps its providers for as long as it lives and never caches the paging source it
 * builds.
 */
public final class MailHeaderPagingSource_Factory implements Factory<MailHeaderPagingSource> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkUseCaseProvider;

  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider;

  private final Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider;

  public MailHeaderPagingSource_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkUseCaseProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider,
      Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.hasNetworkUseCaseProvider = hasNetworkUseCaseProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.getGlobalUidsFromCacheUseCaseProvider = getGlobalUidsFromCacheUseCaseProvider;
    this.writeGlobalUidsToCacheUseCaseProvider = writeGlobalUidsToCacheUseCaseProvider;
  }

  @Override
  public MailHeaderPagingSource get() {
    // Each call builds a new MailHeaderPagingSource, because newInstance always runs the
    // constructor. The five providers are also asked again, so dependencies are shared between
    // calls only if their own bindings are scoped.
    return newInstance(accountRepositoryProvider.get(), hasNetworkUseCaseProvider.get(), mailListRepositoryProvider.get(), getGlobalUidsFromCacheUseCaseProvider.get(), writeGlobalUidsToCacheUseCaseProvider.get());
  }

  public static MailHeaderPagingSource_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkUseCaseProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider,
      Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider) {
    return new MailHeaderPagingSource_Factory(accountRepositoryProvider, hasNetworkUseCaseProvider, mailListRepositoryProvider, getGlobalUidsFromCacheUseCaseProvider, writeGlobalUidsToCacheUseCaseProvider);
  }

  /**
   * Other code can call this to build the paging source from dependencies that are already
   * resolved, without any providers. The arguments go straight to the constructor in the same
   * order, so a change to that constructor must be matched here, in get() and in create().
   */
  public static MailHeaderPagingSource newInstance(AccountRepository accountRepository,
      CheckHasNetworkUseCase hasNetworkUseCase, MailRepository mailListRepository,
      GetGlobalUidsFromCacheUseCase getGlobalUidsFromCacheUseCase,
      WriteGlobalUidsToCacheUseCase writeGlobalUidsToCacheUseCase) {
    return new MailHeaderPagingSource(accountRepository, hasNetworkUseCase, mailListRepository, getGlobalUidsFromCacheUseCase, writeGlobalUidsToCacheUseCase);
  }
}
