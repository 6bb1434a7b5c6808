/*
 * Gives consent handling a view model with no use cases: it only starts from an empty
 * ConsentViewState and uses Unit as its error type.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.ConsentViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class ConsentViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<ConsentViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState() = ConsentViewState()
}
