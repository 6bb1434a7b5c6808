/*
 * Declares a view model with no behaviour of its own: it hands the injected per-scope
 * UseCaseExecutor factory to BaseViewModel and starts from a default DebuggingViewState.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.DebuggingViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class DebuggingViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<DebuggingViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): DebuggingViewState = DebuggingViewState()
}
