/*
 * Holds only a default PgpViewState and inherits everything else from BaseViewModel, adding no
 * actions beyond receiving the executor provider.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.PgpViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class PgpViewModel @Inject constructor(
    useCaseExecutorProvider: (coroutineScope: CoroutineScope) -> UseCaseExecutor) :
    BaseViewModel<PgpViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): PgpViewState {
        return PgpViewState()
    }
}
