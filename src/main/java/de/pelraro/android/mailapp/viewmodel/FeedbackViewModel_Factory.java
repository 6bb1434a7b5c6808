/*
 * Builds FeedbackViewModel from three dependencies: a function mapping a CoroutineScope to a
 * UseCaseExecutor, a GetFeedbackDataUseCase and a GetErrorReportDataUseCase. The constructor, or
 * create(), stores one provider for each of them. get() then resolves all three and passes them to
 * newInstance, which calls the ViewModel constructor in that same order.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.compose.GetErrorReportDataUseCase;
import de.pelraro.android.mailapp.usecases.compose.GetFeedbackDataUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  private final Provider<GetFeedbackDataUseCase> getFeedbackDataUseCaseProvider;

  private final Provider<GetErrorReportDataUseCase> getErrorReportDataUseCaseProvider;

  /**
   * The factory keeps providers rather than values, so nothing is resolved until get() is called.
   */
  public FeedbackViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider,
      Provider<GetFeedbackDataUseCase> getFeedbackDataUseCaseProvider,
      Provider<GetErrorReportDataUseCase> getErrorReportDataUseCaseProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getFeedbackDataUseCaseProvider = getFeedbackDataUseCaseProvider;
    this.getErrorReportDataUseCaseProvider = getErrorReportDataUseCaseProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // All three providers are read, left to right, on every call. A dependency bound without a
    // scope can therefore be a different object in each ViewModel built here.
    return newInstance(useCaseExecutorProvider.get(), getFeedbackDataUseCaseProvider.get(), getErrorReportDataUseCaseProvider.get());
  }

  /**
   * create() adds nothing beyond the constructor and keeps the same parameter order.
   */
  public static FeedbackViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider,
      Provider<GetFeedbackDataUseCase> getFeedbackDataUseCaseProvider,
      Provider<GetErrorReportDataUseCase> getErrorReportDataUseCaseProvider) {
    return new FeedbackViewModel_Factory(useCaseExecutorProvider, getFeedbackDataUseCaseProvider, getErrorReportDataUseCaseProvider);
  }

  /**
   * The argument order must match FeedbackViewModel's constructor: the executor function first,
   * then the feedback use case, then the error report use case.
   */
  public static FeedbackViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider,
      GetFeedbackDataUseCase getFeedbackDataUseCase,
      GetErrorReportDataUseCase getErrorReportDataUseCase) {
    return new FeedbackViewModel(useCaseExecutorProvider, getFeedbackDataUseCase, getErrorReportDataUseCase);
  }
}
