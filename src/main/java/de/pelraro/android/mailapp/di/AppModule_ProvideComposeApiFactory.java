/*
 * Builds a ComposeApi for Dagger from the Retrofit supplied by its provider, via
 * AppModule.provideComposeApi.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.compose.ComposeApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for ComposeApi that delegates construction to AppModule.provideComposeApi.
 */
public final class AppModule_ProvideComposeApiFactory implements Factory<ComposeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideComposeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ComposeApi get() {
    // Retrofit is fetched from the provider on every get and the module is called each time; this
    // class caches nothing.
    return provideComposeApi(retrofitProvider.get());
  }

  public static AppModule_ProvideComposeApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideComposeApiFactory(retrofitProvider);
  }

  public static ComposeApi provideComposeApi(Retrofit retrofit) {
    // Turns a null from the module into an exception before any consumer sees it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideComposeApi(retrofit));
  }
}
