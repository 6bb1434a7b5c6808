/*
 * Gives the reminder screen a base view model with an empty initial view state, no notification
 * type (Unit) and no actions of its own.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.CalendarEventReminderViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CalendarEventReminderViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CalendarEventReminderViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): CalendarEventReminderViewState {
        return CalendarEventReminderViewState()
    }
}
