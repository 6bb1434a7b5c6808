/*
 * Turns two user actions into a new-mail screen pre-filled with data from a use case. Each public
 * method runs its use case through the inherited execute helper and navigates to
 * PresentationDestination.NewMail with the data it returns. Failures are passed straight to the
 * caller's onError callback, and the view model keeps no state of its own.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.compose.GetErrorReportDataUseCase
import de.pelraro.android.mailapp.usecases.compose.GetFeedbackDataUseCase
import de.pelraro.android.mailapp.viewstate.FeedbackViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class FeedbackViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor,
    private val getFeedbackDataUseCase: GetFeedbackDataUseCase,
    private val getErrorReportDataUseCase: GetErrorReportDataUseCase
) : BaseViewModel<FeedbackViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): FeedbackViewState = FeedbackViewState()

    /**
     * Same flow as reportError; only the use case that supplies the NewMail data differs.
     */
    fun writeFeedback(onError: (AppError) -> Unit) {
        execute(
            useCase = getFeedbackDataUseCase,
            onSuccess = { data ->
                navigateTo(destination = PresentationDestination.NewMail(data))
            },
            onError = onError
        )
    }

    /**
     * Opens a new mail filled from GetErrorReportDataUseCase; errors are not handled here but go
     * to the caller-supplied onError.
     */
    fun reportError(onError: (AppError) -> Unit) {
        execute(
            useCase = getErrorReportDataUseCase,
            onSuccess = { data ->
                navigateTo(destination = PresentationDestination.NewMail(data))
            },
            onError = onError
        )
    }
}
