/*
 * Gives the postcard-text screen an empty NewPostcardTextViewState as its starting state and
 * otherwise only passes the executor provider to BaseViewModel.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.NewPostcardTextViewState

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class NewPostcardTextViewModel @Inject constructor(
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
)
    : BaseViewModel<NewPostcardTextViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): NewPostcardTextViewState = NewPostcardTextViewState()
}
