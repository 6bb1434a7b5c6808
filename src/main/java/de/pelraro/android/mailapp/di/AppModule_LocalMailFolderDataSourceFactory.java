/*
 * Supplies the local mail-folder data source to the dependency graph: get() and the static method
 * both call AppModule.INSTANCE and reject a null return. Because the factory holds no state, one
 * lazily built instance is shared by all callers.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.repository.LocalMailFolderDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_LocalMailFolderDataSourceFactory implements Factory<LocalMailFolderDataSource> {
  @Override
  public LocalMailFolderDataSource get() {
    return localMailFolderDataSource();
  }

  public static AppModule_LocalMailFolderDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalMailFolderDataSource localMailFolderDataSource() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.localMailFolderDataSource());
  }

  private static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, which JVM class initialization performs once, even
     * across threads.
     */
    private static final AppModule_LocalMailFolderDataSourceFactory INSTANCE = new AppModule_LocalMailFolderDataSourceFactory();
  }
}
