/*
 * Builds a MailFolderApi for Dagger by giving the Retrofit from its provider to
 * AppModule.provideMailFolderApi.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.mails.folders.MailFolderApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for MailFolderApi that delegates construction to AppModule.provideMailFolderApi.
 */
public final class AppModule_ProvideMailFolderApiFactory implements Factory<MailFolderApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMailFolderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MailFolderApi get() {
    // Each call resolves Retrofit again and invokes the module anew; whether instances are shared
    // depends on how the provider is scoped.
    return provideMailFolderApi(retrofitProvider.get());
  }

  public static AppModule_ProvideMailFolderApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMailFolderApiFactory(retrofitProvider);
  }

  public static MailFolderApi provideMailFolderApi(Retrofit retrofit) {
    // Throws when the module returns null, so a MailFolderApi is never injected as null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMailFolderApi(retrofit));
  }
}
