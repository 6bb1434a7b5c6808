/*
 * Minimal BaseViewModel subclass: it forwards the injected factory that builds a UseCaseExecutor
 * per CoroutineScope and starts from a default ListSettingsViewState.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.ListSettingsViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class ListSettingsViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<ListSettingsViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): ListSettingsViewState = ListSettingsViewState()
}
