/*
 * Provides only an initial MailSubFolderViewState and the inherited use case execution, with no
 * operations of its own and Unit as its second type argument.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.MailSubFolderViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class MailSubFolderViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<MailSubFolderViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState() = MailSubFolderViewState()
}
