/*
 * Turns reply and forward requests on a mail header into compose data and opens a new-mail screen
 * with that data. Both paths share the same success and error handlers. Each handler clears the
 * attachment-loading flag in the view state first, so the flag ends cleared whatever the outcome.
 * Errors then go out through notify.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.compose.GetForwardDataUseCase
import de.pelraro.android.mailapp.usecases.compose.GetReplyDataUseCase
import de.pelraro.android.mailapp.viewstate.MailDetailViewState
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

class MailDetailViewModel @Inject constructor(
    private val getReplyDataUseCase: GetReplyDataUseCase,
    private val getForwardDataUseCase: GetForwardDataUseCase,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<MailDetailViewState, AppError>(useCaseExecutorProvider) {

    override fun initialState() = MailDetailViewState()

    fun replyToMail(replyHeader: MailHeader, replyAll: Boolean) {
        val parameters = GetReplyDataUseCase.Parameters(
            replyHeader,
            replyAll
        )
        // No loading flag is set before a reply, but both handlers still clear it.
        execute(
            getReplyDataUseCase,
            parameters,
            { startNewMail(it) },
            { handleError(it) }
        )
    }

    fun forwardMail(header: MailHeader, withAttachments: Boolean) {
        // Set before the request so the view can show progress while the forward data, which may
        // include attachments, is built.
        updateViewState { loadingAttachments() }
        val parameters = GetForwardDataUseCase.Parameters(
            header,
            withAttachments
        )
        execute(
            getForwardDataUseCase,
            parameters,
            { startNewMail(it) },
            { handleError(it) }
        )
    }

    private fun handleError(error: AppError) {
        updateViewState { clearAttachmentLoading() }
        notify(error)
    }

    private fun startNewMail(data: ComposeData) {
        updateViewState { clearAttachmentLoading() }
        // The compose data travels inside the NewMail destination, not in the view state.
        navigateTo(PresentationDestination.NewMail(data))
    }

}
