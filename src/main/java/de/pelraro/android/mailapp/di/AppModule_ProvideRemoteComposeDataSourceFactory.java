/*
 * Builds the remote compose data source from a ComposeApi taken from an injected provider. Each
 * get() yields whatever the module returns for the API resolved at that moment; the factory caches
 * neither the result nor the API.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.definition.ComposeApi;
import de.pelraro.android.mailapp.repository.RemoteComposeDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideRemoteComposeDataSourceFactory implements Factory<RemoteComposeDataSource> {
  private final Provider<ComposeApi> apiProvider;

  public AppModule_ProvideRemoteComposeDataSourceFactory(Provider<ComposeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteComposeDataSource get() {
    return provideRemoteComposeDataSource(apiProvider.get());
  }

  public static AppModule_ProvideRemoteComposeDataSourceFactory create(
      Provider<ComposeApi> apiProvider) {
    // Each call returns a new factory, since each factory wraps its own provider.
    return new AppModule_ProvideRemoteComposeDataSourceFactory(apiProvider);
  }

  public static RemoteComposeDataSource provideRemoteComposeDataSource(ComposeApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteComposeDataSource(api));
  }
}
