/*
 * Builds a MailRepository from three inputs: the account repository, the mail list API and the
 * network check. get resolves each provider once per call, in that order, and hands the results to
 * the static provideMailListRepository. That method delegates to AppModule.INSTANCE and throws
 * instead of returning null.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.list.MailListApi;
import de.pelraro.android.mailapp.mails.list.MailRepository;
import javax.inject.Provider;

/**
 * Dagger factory for MailRepository that delegates construction to AppModule.provideMailListRepository.
 */
public final class AppModule_ProvideMailListRepositoryFactory implements Factory<MailRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MailListApi> apiProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public AppModule_ProvideMailListRepositoryFactory(Provider<AccountRepository> accountRepositoryProvider, Provider<MailListApi> apiProvider, Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiProvider = apiProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public MailRepository get() {
    // All three providers are resolved before the module method runs. A failure while building the
    // API, for example in the Retrofit and OkHttpClient chain behind it, therefore surfaces as
    // soon as the repository is requested.
    return provideMailListRepository(accountRepositoryProvider.get(), apiProvider.get(), hasNetworkProvider.get());
  }

  public static AppModule_ProvideMailListRepositoryFactory create(Provider<AccountRepository> accountRepositoryProvider, Provider<MailListApi> apiProvider, Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new AppModule_ProvideMailListRepositoryFactory(accountRepositoryProvider, apiProvider, hasNetworkProvider);
  }

  /**
   * This can be called directly with ready instances, skipping the providers; the same null check
   * still applies.
   */
  public static MailRepository provideMailListRepository(AccountRepository accountRepository, MailListApi api, CheckHasNetworkUseCase hasNetwork) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMailListRepository(accountRepository, api, hasNetwork));
  }
}
