/*
 * Supplies the local address book data source by asking AppModule.INSTANCE on each get() call.
 * Whether each call yields a new object depends on that module method, not on this factory.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.repository.LocalAddressbookDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLocalAddressbookDataSourceFactory implements Factory<LocalAddressbookDataSource> {
  @Override
  public LocalAddressbookDataSource get() {
    return provideLocalAddressbookDataSource();
  }

  public static AppModule_ProvideLocalAddressbookDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalAddressbookDataSource provideLocalAddressbookDataSource() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller either gets a non-null data source or an exception.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalAddressbookDataSource());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideLocalAddressbookDataSourceFactory INSTANCE = new AppModule_ProvideLocalAddressbookDataSourceFactory();
  }
}
