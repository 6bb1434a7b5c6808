/*
 * Prefills a feedback mail addressed to support and sent from the selected account. It returns
 * NoAcountSelected when no account is chosen. Otherwise it gathers the app name and version, the
 * Android release with SDK level, and the device maker and model, and places them in the
 * feedback_body template under the feedback subject. Fields such as cc and bcc are left to
 * ComposeData's defaults.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.os.Build
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import javax.inject.Inject

class GetFeedbackDataUseCase @Inject constructor(
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, UseCaseResult<ComposeData>>(
    coroutineContextProvider,
    refreshTokens
) {

    override suspend fun executeInBackground(args: Unit): UseCaseResult<ComposeData> {
        val account = getSelectedAccountUseCase()
        if (account == null) {
            return UseCaseResult.Error(AppError.NoAcountSelected)
        }
        // One recipient whose address and display name are both the support string.
        val support = MailApp.get(R.string.support)
        val version = MailApp.getVersionString()
        val androidVersion = "Android ${Build.VERSION.RELEASE} (SDK Version ${Build.VERSION.SDK_INT})"
        val manufacturer = "${Build.MANUFACTURER} ${Build.MODEL}"
        val appName = MailApp.get(R.string.app_name)
        // appName is passed twice to fill two template slots.
        val data = ComposeData(
            from = account.email,
            to = listOf(EmailNamePair(support, support)),
            subject = MailApp.get(R.string.feedback_subject),
            body = MailApp.get(R.string.feedback_body, appName, appName, version, androidVersion, manufacturer),
            attachments = listOf()
        )
        return UseCaseResult.Success(data)
    }
}
