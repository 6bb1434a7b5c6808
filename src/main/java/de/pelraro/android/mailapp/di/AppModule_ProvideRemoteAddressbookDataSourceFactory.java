/*
 * Builds the remote address book data source from an AddressbookApi. The API arrives as a provider
 * and is resolved once per get() call. The static method applies the module and the non-null
 * check, so it also works for a caller that already holds an API.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.definition.AddressbookApi;
import de.pelraro.android.mailapp.repository.RemoteAddressbookDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideRemoteAddressbookDataSourceFactory implements Factory<RemoteAddressbookDataSource> {
  private final Provider<AddressbookApi> apiProvider;

  public AppModule_ProvideRemoteAddressbookDataSourceFactory(Provider<AddressbookApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteAddressbookDataSource get() {
    return provideRemoteAddressbookDataSource(apiProvider.get());
  }

  public static AppModule_ProvideRemoteAddressbookDataSourceFactory create(
      Provider<AddressbookApi> apiProvider) {
    return new AppModule_ProvideRemoteAddressbookDataSourceFactory(apiProvider);
  }

  public static RemoteAddressbookDataSource provideRemoteAddressbookDataSource(
      AddressbookApi api) {
    // A null from the module surfaces here as a NullPointerException at injection time rather than
    // at first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteAddressbookDataSource(api));
  }
}
