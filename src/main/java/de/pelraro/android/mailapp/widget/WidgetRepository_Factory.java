/*
 * A Dagger Factory that builds a WidgetRepository from six injected dependencies. The constructor
 * or the static create method stores the providers without reading them. Each get call then
 * resolves every provider and passes the results to newInstance. newInstance can also be called
 * directly with ready-made dependencies, with no providers involved.
 */
package de.pelraro.android.mailapp.widget;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.list.MailListApi;
import de.pelraro.android.mailapp.mails.list.MailRepository;
import de.pelraro.android.mailapp.mails.usecase.GetGlobalUidsFromCacheUseCase;
import de.pelraro.android.mailapp.mails.usecase.WriteGlobalUidsToCacheUseCase;

import javax.inject.Provider;

public final class WidgetRepository_Factory implements Factory<WidgetRepository> {
  /**
   * Providers are held rather than resolved values, so no dependency is looked up until get runs.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<MailListApi> mailListApiProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  private final Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider;

  private final Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider;

  public WidgetRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<MailListApi> mailListApiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider,
      Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider,
      Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.mailListApiProvider = mailListApiProvider;
    this.hasNetworkProvider = hasNetworkProvider;
    this.getGlobalUidsFromCacheUseCaseProvider = getGlobalUidsFromCacheUseCaseProvider;
    this.writeGlobalUidsToCacheUseCaseProvider = writeGlobalUidsToCacheUseCaseProvider;
  }

  @Override
  public WidgetRepository get() {
    // Builds a new WidgetRepository on every call with no caching here. Whether the dependencies
    // are shared depends on what each provider returns.
    return newInstance(accountRepositoryProvider.get(), mailListRepositoryProvider.get(), mailListApiProvider.get(), hasNetworkProvider.get(), getGlobalUidsFromCacheUseCaseProvider.get(), writeGlobalUidsToCacheUseCaseProvider.get());
  }

  public static WidgetRepository_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<MailListApi> mailListApiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider,
      Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider,
      Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider) {
    // Does the same as the constructor, so callers can build the factory through a static method.
    return new WidgetRepository_Factory(accountRepositoryProvider, mailListRepositoryProvider, mailListApiProvider, hasNetworkProvider, getGlobalUidsFromCacheUseCaseProvider, writeGlobalUidsToCacheUseCaseProvider);
  }

  public static WidgetRepository newInstance(AccountRepository accountRepository,
      MailRepository mailListRepository, MailListApi mailListApi, CheckHasNetworkUseCase hasNetwork,
      GetGlobalUidsFromCacheUseCase getGlobalUidsFromCacheUseCase,
      WriteGlobalUidsToCacheUseCase writeGlobalUidsToCacheUseCase) {
    // The argument order must match the WidgetRepository constructor. Swapping two arguments of
    // the same type would still compile but wire the wrong dependency.
    return new WidgetRepository(accountRepository, mailListRepository, mailListApi, hasNetwork, getGlobalUidsFromCacheUseCase, writeGlobalUidsToCacheUseCase);
  }
}
