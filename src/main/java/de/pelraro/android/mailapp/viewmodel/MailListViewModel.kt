/*
 * Turns a chosen mail header into compose data for replying, forwarding or reopening a draft, then
 * navigates to the new-mail screen with that data. Forwarding with attachments, and drafts that
 * have attachments, mark the view state as loading attachments first. Both startNewMail and
 * handleError clear that mark, so it is removed on success and on error alike.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.compose.GetDraftDataUseCase
import de.pelraro.android.mailapp.usecases.compose.GetForwardDataUseCase
import de.pelraro.android.mailapp.usecases.compose.GetReplyDataUseCase
import de.pelraro.android.mailapp.viewstate.MailListViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class MailListViewModel @Inject constructor(
    private val getReplyDataUseCase: GetReplyDataUseCase,
    private val getForwardDataUseCase: GetForwardDataUseCase,
    private val getDraftDataUseCase: GetDraftDataUseCase,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<MailListViewState, AppError>(useCaseExecutorProvider) {

    override fun initialState() = MailListViewState()

    fun replyToMail(replyHeader: MailHeader, replyAll: Boolean) {
        val parameters = GetReplyDataUseCase.Parameters(replyHeader, replyAll)
        execute(getReplyDataUseCase, parameters,
            onComplete = {
                startNewMail(it)
            },
            onError = { handleError(it) }
        )
    }

    fun forwardMail(header: MailHeader, withAttachments: Boolean) {
        val parameters = GetForwardDataUseCase.Parameters(header, withAttachments)
        // Only a forward that includes attachments shows the attachment-loading state; a plain
        // forward goes straight to execute.
        if (withAttachments) {
            updateViewState { loadingAttachments() }
        }
        execute(getForwardDataUseCase, parameters,
            onComplete = {
                startNewMail(it)
            },
            onError = { handleError(it) }
        )
    }

    fun loadDraft(draftHeader: MailHeader) {
        // A draft with attachmentCount 0 skips the loading state; one with 2 attachments shows it
        // until the draft data arrives or fails.
        if(draftHeader.attachmentCount > 0) {
            updateViewState { loadingAttachments() }
        }
        execute(getDraftDataUseCase, draftHeader,
            onComplete = {
                startNewMail(it)
            },
            onError = { handleError(it) }
        )
    }

    internal fun handleError(error: AppError) {
        // Clearing happens even when no loading state was set, as for replies, so this path works
        // the same for all three actions.
        updateViewState { clearAttachmentLoading() }
        notify(error)
    }

    internal fun startNewMail(data: ComposeData) {
        updateViewState { clearAttachmentLoading() }
        navigateTo(PresentationDestination.NewMail(data))
    }

}
