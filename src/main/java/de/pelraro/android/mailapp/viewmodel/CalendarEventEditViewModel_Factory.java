/*
 * Creates CalendarEventEditViewModel objects for Dagger from three providers: one for the
 * add-event use case, one for the edit-event use case and one for a function that turns a
 * CoroutineScope into a UseCaseExecutor. get draws a value from each provider on every call and
 * routes them through newInstance to the view model constructor. Each call therefore yields a new
 * view model holding both use cases.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.calendar.AddEventUseCase;
import de.pelraro.android.mailapp.usecases.calendar.EditEventUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarEventEditViewModel_Factory implements Factory<CalendarEventEditViewModel> {
  private final Provider<AddEventUseCase> addEventUseCaseProvider;

  private final Provider<EditEventUseCase> editEventUseCaseProvider;

  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarEventEditViewModel_Factory(
      Provider<AddEventUseCase> addEventUseCaseProvider,
      Provider<EditEventUseCase> editEventUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.addEventUseCaseProvider = addEventUseCaseProvider;
    this.editEventUseCaseProvider = editEventUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarEventEditViewModel get() {
    // Arguments are evaluated left to right, so the add-event provider is asked first, and a
    // failure there leaves the other two providers unused.
    return newInstance(addEventUseCaseProvider.get(), editEventUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static CalendarEventEditViewModel_Factory create(
      Provider<AddEventUseCase> addEventUseCaseProvider,
      Provider<EditEventUseCase> editEventUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarEventEditViewModel_Factory(addEventUseCaseProvider, editEventUseCaseProvider, useCaseExecutorProvider);
  }

  public static CalendarEventEditViewModel newInstance(AddEventUseCase addEventUseCase,
      EditEventUseCase editEventUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarEventEditViewModel(addEventUseCase, editEventUseCase, useCaseExecutorProvider);
  }
}
