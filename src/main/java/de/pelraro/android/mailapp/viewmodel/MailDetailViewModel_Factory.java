/*
 * Creates MailDetailViewModel objects for Dagger from three providers: the reply-data and
 * forward-data use cases, and a function mapping a coroutine scope to a use case executor. The
 * constructor only stores the providers. get() resolves one value from each and hands them to
 * newInstance, the one place the view model constructor is called.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.compose.GetForwardDataUseCase;
import de.pelraro.android.mailapp.usecases.compose.GetReplyDataUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MailDetailViewModel_Factory implements Factory<MailDetailViewModel> {
  private final Provider<GetReplyDataUseCase> getReplyDataUseCaseProvider;

  private final Provider<GetForwardDataUseCase> getForwardDataUseCaseProvider;

  /**
   * Supplies a function rather than an executor, so the coroutine scope is chosen when the
   * function is applied.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public MailDetailViewModel_Factory(Provider<GetReplyDataUseCase> getReplyDataUseCaseProvider,
      Provider<GetForwardDataUseCase> getForwardDataUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.getReplyDataUseCaseProvider = getReplyDataUseCaseProvider;
    this.getForwardDataUseCaseProvider = getForwardDataUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  /**
   * Called once per requested view model. It queries reply, forward and executor providers in that
   * order, and nothing is cached between calls.
   */
  @Override
  public MailDetailViewModel get() {
    return newInstance(getReplyDataUseCaseProvider.get(), getForwardDataUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static MailDetailViewModel_Factory create(
      Provider<GetReplyDataUseCase> getReplyDataUseCaseProvider,
      Provider<GetForwardDataUseCase> getForwardDataUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new MailDetailViewModel_Factory(getReplyDataUseCaseProvider, getForwardDataUseCaseProvider, useCaseExecutorProvider);
  }

  /**
   * The three parameter types differ, so passing arguments in the wrong order fails to compile.
   */
  public static MailDetailViewModel newInstance(GetReplyDataUseCase getReplyDataUseCase,
      GetForwardDataUseCase getForwardDataUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new MailDetailViewModel(getReplyDataUseCase, getForwardDataUseCase, useCaseExecutorProvider);
  }
}
