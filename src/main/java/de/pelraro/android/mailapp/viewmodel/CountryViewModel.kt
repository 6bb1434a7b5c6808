/*
 * Country-selection view model that adds no use cases of its own and passes the injected executor
 * provider on to BaseViewModel.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.CountryViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * ViewModel for country selection.
 */
class CountryViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CountryViewState, Unit>(useCaseExecutorProvider) {

    /**
     * Each call builds a new default CountryViewState rather than returning a shared instance.
     */
    override fun initialState(): CountryViewState = CountryViewState()
}
