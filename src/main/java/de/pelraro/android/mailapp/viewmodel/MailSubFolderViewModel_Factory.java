/*
 * Builds MailSubFolderViewModel objects for Dagger from a single provider. On each get() it asks
 * that provider for the executor function and passes it to the view model constructor through
 * newInstance.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MailSubFolderViewModel_Factory implements Factory<MailSubFolderViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public MailSubFolderViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  /**
   * Each call reads the provider again and returns a separate view model. No instance is cached in
   * this factory.
   */
  @Override
  public MailSubFolderViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static MailSubFolderViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new MailSubFolderViewModel_Factory(useCaseExecutorProvider);
  }

  /**
   * Takes a function from coroutine scope to executor rather than an executor, so the scope is
   * supplied later, whenever the function is applied.
   */
  public static MailSubFolderViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new MailSubFolderViewModel(useCaseExecutorProvider);
  }
}
