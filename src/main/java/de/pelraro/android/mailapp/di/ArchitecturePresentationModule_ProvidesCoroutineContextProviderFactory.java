/*
 * Supplies the CoroutineContextProvider from an ArchitecturePresentationModule passed in by the
 * graph. Here the provider method is an instance method, so the factory holds the module object
 * instead of using a static INSTANCE. create() wraps each module in a new factory.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.clean.CoroutineContextProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArchitecturePresentationModule_ProvidesCoroutineContextProviderFactory implements Factory<CoroutineContextProvider> {
  private final ArchitecturePresentationModule module;

  public ArchitecturePresentationModule_ProvidesCoroutineContextProviderFactory(
      ArchitecturePresentationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContextProvider get() {
    return providesCoroutineContextProvider(module);
  }

  public static ArchitecturePresentationModule_ProvidesCoroutineContextProviderFactory create(
      ArchitecturePresentationModule module) {
    return new ArchitecturePresentationModule_ProvidesCoroutineContextProviderFactory(module);
  }

  public static CoroutineContextProvider providesCoroutineContextProvider(
      ArchitecturePresentationModule instance) {
    // Calls the instance method on whichever module is passed and throws a NullPointerException if
    // it returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineContextProvider());
  }
}
