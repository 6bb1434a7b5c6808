/*
 * Sends the app's version code, together with platform and device details, to the account
 * repository's version check, and returns a failure without calling the repository when there is
 * no network.
 */
package de.pelraro.android.mailapp.app.usecase

import android.os.Build
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.login.model.AppVersionResponse
import javax.inject.Inject

class CheckAppVersionUseCase @Inject constructor(
    private val hasNetwork: CheckHasNetworkUseCase
) {
    suspend operator fun invoke(versionCode: Int): Result<AppVersionResponse> {
        // An offline device gets a failure Result here, so callers handle offline and server
        // errors the same way.
        if (!hasNetwork()) {
            return Result.failure(Exception("no internet connection"))
        }

        // The repository comes from the app singleton on each call rather than through injection.
        val repository = MailApp.getInstance().accountRepository
        return repository.checkAppVersion(
            platform = "Android",
            version = versionCode,
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            androidVersion = Build.VERSION.SDK_INT
        )
    }
}
