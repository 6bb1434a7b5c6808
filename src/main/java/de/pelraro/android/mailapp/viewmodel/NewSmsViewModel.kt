/*
 * Sends an SMS for the new-SMS screen. It passes the account, sender, recipients and text to the
 * sendSms use case of ComposeUseCases through the base class execute, which reports either a
 * BasicApiResponse or an AppError.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ContactBubble
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases
import de.pelraro.android.mailapp.usecases.compose.SendSmsUseCase
import de.pelraro.android.mailapp.viewstate.NewSmsViewState

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class NewSmsViewModel @Inject constructor(
        private val composeUseCases: ComposeUseCases,
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
)
    : BaseViewModel<NewSmsViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): NewSmsViewState = NewSmsViewState()

    /**
     * Progress updates are ignored, and the BasicApiResponse is forwarded unchanged, so the caller
     * must check its content.
     */
    fun sendSms(account: Account, from: String, receipients: List<ContactBubble>, text: String, successCallback: (BasicApiResponse) -> Unit, onError: (AppError) -> Unit){
        execute(composeUseCases.sendSms,
                SendSmsUseCase.Parameters(account, from, receipients, text),
                { },
                { successCallback(it) },
                { onError(it) })
    }
}
