/*
 * Gives the recurrence-end screen a base view model with an empty initial view state, no
 * notification type (Unit) and no actions of its own.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.CalendarRecurrenceEndViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CalendarRecurrenceEndViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CalendarRecurrenceEndViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): CalendarRecurrenceEndViewState {
        return CalendarRecurrenceEndViewState()
    }
}
