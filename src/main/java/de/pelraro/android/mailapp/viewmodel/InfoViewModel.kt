/*
 * Minimal BaseViewModel subclass: it passes the injected per-scope UseCaseExecutor factory upward
 * and starts from a default InfoViewState.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.InfoViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class InfoViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<InfoViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): InfoViewState = InfoViewState()
}
