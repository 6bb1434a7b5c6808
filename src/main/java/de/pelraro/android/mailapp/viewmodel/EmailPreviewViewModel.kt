/*
 * Thin BaseViewModel subclass that forwards the injected CoroutineScope-to-UseCaseExecutor factory
 * and begins from a default EmailPreviewViewState, with Unit as its second type argument and no
 * actions of its own.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.viewstate.EmailPreviewViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class EmailPreviewViewModel @Inject constructor(
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<EmailPreviewViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): EmailPreviewViewState = EmailPreviewViewState()
}
