/*
 * Turns off push notifications for an account by running a deactivation use case with the app-wide
 * device token.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.usecases.account.DeactivatePushUseCase
import de.pelraro.android.mailapp.viewstate.PushViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class PushViewModel @Inject constructor(
    private val deactivatePush: DeactivatePushUseCase,
    useCaseExecutorProvider: (coroutineScope: CoroutineScope) -> UseCaseExecutor)
    : BaseViewModel<PushViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): PushViewState {
        return PushViewState()
    }

    fun deactivatePushNotifications(account: Account, onError: (AppError) -> Unit) {
        // Without a stored device token the method returns at once, so neither the use case nor
        // onError runs.
        val deviceToken = MailApp.deviceToken ?: return
        val params = DeactivatePushUseCase.Parameter(account, deviceToken)
        // Success carries nothing the caller needs, so it gets an empty lambda; only failures
        // reach the caller.
        execute(deactivatePush, params, {}, {}, onError)
    }
}
