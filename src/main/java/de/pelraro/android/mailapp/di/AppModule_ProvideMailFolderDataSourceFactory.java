/*
 * Builds the remote mail-folder data source from a MailFolderApi obtained through an injected
 * provider. Because this factory keeps the provider as state, create() makes a new factory each
 * time rather than returning a shared one.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.definition.MailFolderApi;
import de.pelraro.android.mailapp.repository.RemoteMailFolderDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideMailFolderDataSourceFactory implements Factory<RemoteMailFolderDataSource> {
  private final Provider<MailFolderApi> apiProvider;

  public AppModule_ProvideMailFolderDataSourceFactory(Provider<MailFolderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteMailFolderDataSource get() {
    // The API is fetched from the provider on each get(), so the provider's scoping, not this
    // factory, decides whether data sources share one API object.
    return provideMailFolderDataSource(apiProvider.get());
  }

  public static AppModule_ProvideMailFolderDataSourceFactory create(
      Provider<MailFolderApi> apiProvider) {
    return new AppModule_ProvideMailFolderDataSourceFactory(apiProvider);
  }

  public static RemoteMailFolderDataSource provideMailFolderDataSource(MailFolderApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMailFolderDataSource(api));
  }
}
