/*
 * Gives AttachmentPreviewViewState a default starting value and uses Unit as its notification
 * type. It declares no actions of its own, so all of its behavior comes from BaseViewModel.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.AttachmentPreviewViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class AttachmentPreviewViewModel @Inject constructor(
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<AttachmentPreviewViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): AttachmentPreviewViewState {
       return AttachmentPreviewViewState()
    }

}
