/*
 * Supplies the OkHttpClient that the Retrofit factory consumes. AppModule.INSTANCE builds it
 * around a TokenAuthenticator, which is taken from tokenAuthenticatorProvider on each get. The
 * factories in this package form one chain: TokenAuthenticator, then OkHttpClient, then Retrofit,
 * then the API interfaces. The null check in provideOkHttpClient keeps a null client out of that
 * chain.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.TokenAuthenticator;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for OkHttpClient that delegates construction to AppModule.provideOkHttpClient.
 */
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(tokenAuthenticatorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(tokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(TokenAuthenticator tokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(tokenAuthenticator));
  }
}
