/*
 * Supplies the TokenAuthenticator that the OkHttpClient factory wraps. Unlike the other factories
 * here, get passes the Provider<AccountRepository> itself, not a resolved repository. As a result,
 * AppModule.INSTANCE.provideTokenAuthenticator receives a handle that it can resolve later.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.TokenAuthenticator;
import de.pelraro.android.mailapp.login.AccountRepository;
import javax.inject.Provider;

/**
 * Dagger factory for TokenAuthenticator that delegates construction to AppModule.provideTokenAuthenticator.
 */
public final class AppModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final Provider<AccountRepository> providerProvider;

  public AppModule_ProvideTokenAuthenticatorFactory(Provider<AccountRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // providerProvider.get() is not called here, so building the authenticator does not build an
    // AccountRepository.
    return provideTokenAuthenticator(providerProvider);
  }

  public static AppModule_ProvideTokenAuthenticatorFactory create(Provider<AccountRepository> providerProvider) {
    return new AppModule_ProvideTokenAuthenticatorFactory(providerProvider);
  }

  public static TokenAuthenticator provideTokenAuthenticator(Provider<AccountRepository> provider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTokenAuthenticator(provider));
  }
}
