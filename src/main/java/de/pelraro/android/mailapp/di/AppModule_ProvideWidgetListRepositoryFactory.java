/*
 * Builds the WidgetRepository for dependency injection. The framework holds one Provider per
 * dependency, and each get() resolves all six of them. It then hands them to the static
 * provideWidgetListRepository, which delegates to AppModule.INSTANCE and rejects a null result.
 * create and the constructor only store the providers, so no dependency is touched until get() is
 * called.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.list.MailListApi;
import de.pelraro.android.mailapp.mails.list.MailRepository;
import de.pelraro.android.mailapp.mails.usecase.GetGlobalUidsFromCacheUseCase;
import de.pelraro.android.mailapp.mails.usecase.WriteGlobalUidsToCacheUseCase;
import de.pelraro.android.mailapp.widget.WidgetRepository;

import javax.inject.Provider;

public final class AppModule_ProvideWidgetListRepositoryFactory implements Factory<WidgetRepository> {
  /**
   * The provider fields are assigned once in the constructor, never replaced, and only read in
   * get().
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<MailListApi> apiProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  private final Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider;

  private final Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so constructing the factory resolves no
   * dependency.
   */
  public AppModule_ProvideWidgetListRepositoryFactory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider, Provider<MailListApi> apiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider,
      Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider,
      Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.apiProvider = apiProvider;
    this.hasNetworkProvider = hasNetworkProvider;
    this.getGlobalUidsFromCacheUseCaseProvider = getGlobalUidsFromCacheUseCaseProvider;
    this.writeGlobalUidsToCacheUseCaseProvider = writeGlobalUidsToCacheUseCaseProvider;
  }

  @Override
  public WidgetRepository get() {
    // Calls get() on every provider each time this method runs, in parameter order. Whether the
    // repository receives shared or new instances therefore depends on the providers passed in.
    return provideWidgetListRepository(accountRepositoryProvider.get(), mailListRepositoryProvider.get(), apiProvider.get(), hasNetworkProvider.get(), getGlobalUidsFromCacheUseCaseProvider.get(), writeGlobalUidsToCacheUseCaseProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it only wraps the six providers in a new
   * factory.
   */
  public static AppModule_ProvideWidgetListRepositoryFactory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider, Provider<MailListApi> apiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider,
      Provider<GetGlobalUidsFromCacheUseCase> getGlobalUidsFromCacheUseCaseProvider,
      Provider<WriteGlobalUidsToCacheUseCase> writeGlobalUidsToCacheUseCaseProvider) {
    return new AppModule_ProvideWidgetListRepositoryFactory(accountRepositoryProvider, mailListRepositoryProvider, apiProvider, hasNetworkProvider, getGlobalUidsFromCacheUseCaseProvider, writeGlobalUidsToCacheUseCaseProvider);
  }

  public static WidgetRepository provideWidgetListRepository(
      AccountRepository accountRepository, MailRepository mailListRepository, MailListApi api,
      CheckHasNetworkUseCase hasNetwork, GetGlobalUidsFromCacheUseCase getGlobalUidsFromCacheUseCase,
      WriteGlobalUidsToCacheUseCase writeGlobalUidsToCacheUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWidgetListRepository(accountRepository, mailListRepository, api, hasNetwork, getGlobalUidsFromCacheUseCase, writeGlobalUidsToCacheUseCase));
  }
}
