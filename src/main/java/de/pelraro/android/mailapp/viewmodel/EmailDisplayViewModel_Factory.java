/*
 * Builds EmailDisplayViewModel for Dagger. The factory holds a provider of a function from
 * CoroutineScope to UseCaseExecutor, and on each get() it pulls the function and passes it to the
 * constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class EmailDisplayViewModel_Factory implements Factory<EmailDisplayViewModel> {
  /**
   * This provider is not read until get(), so building the factory resolves nothing.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public EmailDisplayViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public EmailDisplayViewModel get() {
    // Each get() builds a new ViewModel.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static EmailDisplayViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new EmailDisplayViewModel_Factory(useCaseExecutorProvider);
  }

  /**
   * This is a static path that bypasses the provider, and it hands the function on unchanged with
   * no scope applied.
   */
  public static EmailDisplayViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new EmailDisplayViewModel(useCaseExecutorProvider);
  }
}
