/*
 * Supplies MailListApi to the Dagger graph. get takes a Retrofit from retrofitProvider on every
 * call and passes it to the static provideMailListApi. That method has AppModule.INSTANCE build
 * the API and throws if the module returns null.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.mails.list.MailListApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for MailListApi that delegates construction to AppModule.provideMailListApi.
 */
public final class AppModule_ProvideMailListApiFactory implements Factory<MailListApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMailListApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MailListApi get() {
    return provideMailListApi(retrofitProvider.get());
  }

  public static AppModule_ProvideMailListApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMailListApiFactory(retrofitProvider);
  }

  /**
   * This is static, so a caller that already holds a Retrofit can get an API without creating a
   * factory.
   */
  public static MailListApi provideMailListApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMailListApi(retrofit));
  }
}
