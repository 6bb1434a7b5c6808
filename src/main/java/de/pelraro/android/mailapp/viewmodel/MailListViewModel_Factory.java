/*
 * Creates MailListViewModel objects for Dagger from four providers: the reply-data, forward-data
 * and draft-data use cases, and a function mapping a coroutine scope to a use case executor. The
 * constructor only stores the providers. get() pulls one value from each at call time and forwards
 * them to newInstance, the one place the view model constructor is called. create() wraps the
 * providers without resolving any of them.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.compose.GetDraftDataUseCase;
import de.pelraro.android.mailapp.usecases.compose.GetForwardDataUseCase;
import de.pelraro.android.mailapp.usecases.compose.GetReplyDataUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MailListViewModel_Factory implements Factory<MailListViewModel> {
  private final Provider<GetReplyDataUseCase> getReplyDataUseCaseProvider;

  private final Provider<GetForwardDataUseCase> getForwardDataUseCaseProvider;

  private final Provider<GetDraftDataUseCase> getDraftDataUseCaseProvider;

  /**
   * Provides a function rather than an executor, so the coroutine scope is supplied when the
   * function is applied.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public MailListViewModel_Factory(Provider<GetReplyDataUseCase> getReplyDataUseCaseProvider,
      Provider<GetForwardDataUseCase> getForwardDataUseCaseProvider,
      Provider<GetDraftDataUseCase> getDraftDataUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.getReplyDataUseCaseProvider = getReplyDataUseCaseProvider;
    this.getForwardDataUseCaseProvider = getForwardDataUseCaseProvider;
    this.getDraftDataUseCaseProvider = getDraftDataUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  /**
   * Queries reply, forward, draft and executor providers in that order on every call. Each call
   * therefore yields a separate view model, and no result is kept in this factory.
   */
  @Override
  public MailListViewModel get() {
    return newInstance(getReplyDataUseCaseProvider.get(), getForwardDataUseCaseProvider.get(), getDraftDataUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static MailListViewModel_Factory create(
      Provider<GetReplyDataUseCase> getReplyDataUseCaseProvider,
      Provider<GetForwardDataUseCase> getForwardDataUseCaseProvider,
      Provider<GetDraftDataUseCase> getDraftDataUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new MailListViewModel_Factory(getReplyDataUseCaseProvider, getForwardDataUseCaseProvider, getDraftDataUseCaseProvider, useCaseExecutorProvider);
  }

  /**
   * Lets callers build the view model from ready instances. The four parameter types differ, so
   * swapped arguments fail to compile.
   */
  public static MailListViewModel newInstance(GetReplyDataUseCase getReplyDataUseCase,
      GetForwardDataUseCase getForwardDataUseCase, GetDraftDataUseCase getDraftDataUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new MailListViewModel(getReplyDataUseCase, getForwardDataUseCase, getDraftDataUseCase, useCaseExecutorProvider);
  }
}
