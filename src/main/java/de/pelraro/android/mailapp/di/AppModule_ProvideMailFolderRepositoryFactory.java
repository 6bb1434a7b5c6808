/*
 * Builds a MailFolderRepository for Dagger from an AccountRepository and a MailFolderApi. get
 * resolves both and calls AppModule.provideMailFolderRepository. The static helper throws instead
 * of returning null.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.folders.MailFolderApi;
import de.pelraro.android.mailapp.mails.folders.MailFolderRepository;
import javax.inject.Provider;

/**
 * Dagger factory for MailFolderRepository that delegates construction to AppModule.provideMailFolderRepository.
 */
public final class AppModule_ProvideMailFolderRepositoryFactory implements Factory<MailFolderRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MailFolderApi> apiProvider;

  public AppModule_ProvideMailFolderRepositoryFactory(Provider<AccountRepository> accountRepositoryProvider, Provider<MailFolderApi> apiProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MailFolderRepository get() {
    // Arguments are evaluated left to right: the account repository is resolved before the API, so
    // a failure in the first skips the second.
    return provideMailFolderRepository(accountRepositoryProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideMailFolderRepositoryFactory create(Provider<AccountRepository> accountRepositoryProvider, Provider<MailFolderApi> apiProvider) {
    // Creation only keeps the two providers; resolution waits for get.
    return new AppModule_ProvideMailFolderRepositoryFactory(accountRepositoryProvider, apiProvider);
  }

  public static MailFolderRepository provideMailFolderRepository(AccountRepository accountRepository, MailFolderApi api) {
    // Takes already resolved instances, so it can also be called without providers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMailFolderRepository(accountRepository, api));
  }
}
