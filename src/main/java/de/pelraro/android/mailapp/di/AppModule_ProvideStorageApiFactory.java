/*
 * Supplies StorageApi by handing a Retrofit from retrofitProvider to
 * AppModule.INSTANCE.provideStorageApi. This is the same path MailListApi takes through its own
 * module method. get fetches the Retrofit on every call, and provideStorageApi throws rather than
 * return null.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.storage.filelist.StorageApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for StorageApi that delegates construction to AppModule.provideStorageApi.
 */
public final class AppModule_ProvideStorageApiFactory implements Factory<StorageApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideStorageApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StorageApi get() {
    return provideStorageApi(retrofitProvider.get());
  }

  public static AppModule_ProvideStorageApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideStorageApiFactory(retrofitProvider);
  }

  /**
   * This is the static entry point for a caller that already holds a Retrofit.
   */
  public static StorageApi provideStorageApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStorageApi(retrofit));
  }
}
