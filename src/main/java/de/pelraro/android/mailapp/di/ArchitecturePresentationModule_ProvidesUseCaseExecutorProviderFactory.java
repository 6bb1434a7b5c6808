/*
 * Supplies a function from CoroutineScope to UseCaseExecutor, taken from the held
 * ArchitecturePresentationModule. The graph hands out the function itself, and a consumer invokes
 * it with a scope to obtain an executor. The scope is therefore chosen by the consumer at call
 * time, not by this factory.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArchitecturePresentationModule_ProvidesUseCaseExecutorProviderFactory implements Factory<Function1<CoroutineScope, UseCaseExecutor>> {
  private final ArchitecturePresentationModule module;

  public ArchitecturePresentationModule_ProvidesUseCaseExecutorProviderFactory(
      ArchitecturePresentationModule module) {
    this.module = module;
  }

  @Override
  public Function1<CoroutineScope, UseCaseExecutor> get() {
    return providesUseCaseExecutorProvider(module);
  }

  public static ArchitecturePresentationModule_ProvidesUseCaseExecutorProviderFactory create(
      ArchitecturePresentationModule module) {
    return new ArchitecturePresentationModule_ProvidesUseCaseExecutorProviderFactory(module);
  }

  public static Function1<CoroutineScope, UseCaseExecutor> providesUseCaseExecutorProvider(
      ArchitecturePresentationModule instance) {
    // The null check covers only the function object; values the function later returns are not
    // checked here.
    return Preconditions.checkNotNullFromProvides(instance.providesUseCaseExecutorProvider());
  }
}
