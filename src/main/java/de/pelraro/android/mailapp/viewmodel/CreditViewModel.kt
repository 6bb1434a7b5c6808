/*
 * Credits view model that declares no use cases and hands the injected executor provider to
 * BaseViewModel.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.CreditViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * ViewModel for credits.
 */
class CreditViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CreditViewState, Unit>(useCaseExecutorProvider) {

    /**
     * Each call returns a freshly constructed default CreditViewState, never a shared one.
     */
    override fun initialState(): CreditViewState = CreditViewState()
}
