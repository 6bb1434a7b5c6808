/*
 * Builds the remote mail-list data source from a MailListApi. Control runs from get() through the
 * provider to the static method and then into AppModule.INSTANCE. The module's return value is
 * checked for null before it is handed back.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.definition.MailListApi;
import de.pelraro.android.mailapp.repository.RemoteMailListDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideRemoteMailListDataSourceFactory implements Factory<RemoteMailListDataSource> {
  // Set once in the constructor and never replaced, so every get() draws its API from the same
  // provider.
  private final Provider<MailListApi> apiProvider;

  public AppModule_ProvideRemoteMailListDataSourceFactory(Provider<MailListApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteMailListDataSource get() {
    return provideRemoteMailListDataSource(apiProvider.get());
  }

  public static AppModule_ProvideRemoteMailListDataSourceFactory create(
      Provider<MailListApi> apiProvider) {
    return new AppModule_ProvideRemoteMailListDataSourceFactory(apiProvider);
  }

  public static RemoteMailListDataSource provideRemoteMailListDataSource(MailListApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteMailListDataSource(api));
  }
}
