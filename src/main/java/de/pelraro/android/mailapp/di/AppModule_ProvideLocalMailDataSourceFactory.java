/*
 * Supplies the local mail-list data source. create() hands out one shared stateless factory, and
 * get() forwards to the static method, which callers may also use directly without a factory.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.repository.LocalMailListDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLocalMailDataSourceFactory implements Factory<LocalMailListDataSource> {
  @Override
  public LocalMailListDataSource get() {
    return provideLocalMailDataSource();
  }

  public static AppModule_ProvideLocalMailDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalMailListDataSource provideLocalMailDataSource() {
    // The module method runs on every call; the factory caches nothing between calls.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalMailDataSource());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideLocalMailDataSourceFactory INSTANCE = new AppModule_ProvideLocalMailDataSourceFactory();
  }
}
