/*
 * Builds an AddressbookApi for Dagger by passing the Retrofit from its provider to
 * AppModule.provideAddressbookApi.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.addressbook.AddressbookApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for AddressbookApi that delegates construction to AppModule.provideAddressbookApi.
 */
public final class AppModule_ProvideAddressbookApiFactory implements Factory<AddressbookApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAddressbookApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressbookApi get() {
    // The module is called anew each time get runs; this factory holds no cached instance.
    return provideAddressbookApi(retrofitProvider.get());
  }

  public static AppModule_ProvideAddressbookApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAddressbookApiFactory(retrofitProvider);
  }

  public static AddressbookApi provideAddressbookApi(Retrofit retrofit) {
    // A null result from the module is rejected with an exception, so consumers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAddressbookApi(retrofit));
  }
}
