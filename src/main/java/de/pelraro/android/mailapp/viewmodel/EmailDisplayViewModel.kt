/*
 * Adds nothing to BaseViewModel but a starting state: the injected factory that builds a
 * UseCaseExecutor per CoroutineScope is passed up, and the initial state is a default
 * EmailDisplayViewState.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.EmailDisplayViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class EmailDisplayViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<EmailDisplayViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): EmailDisplayViewState = EmailDisplayViewState()
}
