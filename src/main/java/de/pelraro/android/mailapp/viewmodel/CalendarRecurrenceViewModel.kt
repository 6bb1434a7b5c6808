/*
 * Gives the recurrence screen a base view model with an empty initial view state, no notification
 * type (Unit) and no actions of its own.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.CalendarRecurrenceViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CalendarRecurrenceViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CalendarRecurrenceViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): CalendarRecurrenceViewState {
        return CalendarRecurrenceViewState()
    }
}
