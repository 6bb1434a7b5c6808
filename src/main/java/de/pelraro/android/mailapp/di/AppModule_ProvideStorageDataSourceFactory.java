/*
 * Builds the storage data source from a StorageApi supplied through an injected provider. It calls
 * AppModule.INSTANCE and rejects a null result.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.definition.StorageApi;
import de.pelraro.android.mailapp.repository.StorageDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideStorageDataSourceFactory implements Factory<StorageDataSource> {
  private final Provider<StorageApi> apiProvider;

  public AppModule_ProvideStorageDataSourceFactory(Provider<StorageApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StorageDataSource get() {
    // The provider is queried before the module method runs, so if the API cannot be built, the
    // call stops before any data source is made.
    return provideStorageDataSource(apiProvider.get());
  }

  public static AppModule_ProvideStorageDataSourceFactory create(Provider<StorageApi> apiProvider) {
    return new AppModule_ProvideStorageDataSourceFactory(apiProvider);
  }

  public static StorageDataSource provideStorageDataSource(StorageApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStorageDataSource(api));
  }
}
