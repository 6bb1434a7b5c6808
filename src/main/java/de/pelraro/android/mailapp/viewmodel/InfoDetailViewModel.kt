/*
 * Opens a new-mail screen addressed to one given recipient, building the compose data directly
 * instead of running a use case.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.viewstate.InfoDetailViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class InfoDetailViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<InfoDetailViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): InfoDetailViewState = InfoDetailViewState()

    /**
     * The given string fills both the address and the name slot of the single recipient;
     * ComposeData's other fields keep their defaults.
     */
    fun sendMailTo(email: String) {
        val data = ComposeData(
            to = listOf(
                EmailNamePair(email, email)
            )
        )
        navigateTo(
            destination = PresentationDestination.NewMail(data)
        )
    }
}
