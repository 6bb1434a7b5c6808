/*
 * Builds EmailPreviewViewModel for Dagger. The factory holds a provider of a function from
 * CoroutineScope to UseCaseExecutor, and on each get() it pulls the function and passes it to the
 * constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class EmailPreviewViewModel_Factory implements Factory<EmailPreviewViewModel> {
  /**
   * This provider is not read until get(), so building the factory resolves nothing.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public EmailPreviewViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public EmailPreviewViewModel get() {
    // Each get() builds a new ViewModel.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static EmailPreviewViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new EmailPreviewViewModel_Factory(useCaseExecutorProvider);
  }

  /**
   * This is a static path that bypasses the provider, and it hands the function on unchanged with
   * no scope applied.
   */
  public static EmailPreviewViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new EmailPreviewViewModel(useCaseExecutorProvider);
  }
}
