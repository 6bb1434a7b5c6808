/*
 * Gives the transparency screen a base view model with an empty initial view state, no
 * notification type (Unit) and no actions of its own.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.CalendarTransparencyViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CalendarTransparencyViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CalendarTransparencyViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): CalendarTransparencyViewState {
        return CalendarTransparencyViewState()
    }
}
