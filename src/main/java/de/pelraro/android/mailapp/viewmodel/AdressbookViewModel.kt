/*
 * Gives AdressbookViewState a default starting value and uses Unit as its notification type. It
 * declares no actions of its own, so all behavior comes from BaseViewModel.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.AdressbookViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class AdressbookViewModel @Inject constructor(
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<AdressbookViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): AdressbookViewState {
       return AdressbookViewState()
    }

}
