/*
 * Supplies the postcard-address screen with an empty NewPostcardAddressViewState as its starting
 * state; it runs no use cases and adds nothing beyond the executor it forwards to BaseViewModel.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.NewPostcardAddressViewState

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class NewPostcardAddressViewModel @Inject constructor(
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<NewPostcardAddressViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): NewPostcardAddressViewState = NewPostcardAddressViewState()
}
