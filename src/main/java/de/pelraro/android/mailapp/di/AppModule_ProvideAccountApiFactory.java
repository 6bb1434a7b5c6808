/*
 * Builds an AccountApi for Dagger by taking a Retrofit from its provider and passing it to
 * AppModule.provideAccountApi.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.login.AccountApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for AccountApi that delegates construction to AppModule.provideAccountApi.
 */
public final class AppModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // Resolves Retrofit on each call; this factory caches nothing, so any scoping is up to the
    // provider.
    return provideAccountApi(retrofitProvider.get());
  }

  public static AppModule_ProvideAccountApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAccountApiFactory(retrofitProvider);
  }

  public static AccountApi provideAccountApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws instead of handing a null API to injected code.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountApi(retrofit));
  }
}
