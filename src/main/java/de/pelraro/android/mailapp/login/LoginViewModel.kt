/*
 * Holds the login screen's data-bound state, exposed as public fields through @JvmField, and opens
 * the signup page in another app when the register button is clicked.
 */
package de.pelraro.android.mailapp.login

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import java.util.Locale

class LoginViewModel(app: Application) : AndroidViewModel(app) {
    var appStart = true

    @JvmField
    var registrationButtonVisible = ObservableBoolean(false)
    @JvmField
    var loginButtonEnabled = ObservableBoolean(true)
    @JvmField
    var loginText = ObservableField("")
    @JvmField
    var passwordText = ObservableField("")

    fun onButtonRegisterClicked(v: View) {
        // Builds the signup URL from the app name resource and the first system locale. A Locale
        // is appended in its toString form, such as de_DE.
        val regURL = "https://signup." + MailApp.get(R.string.app_name) + "/?app=android&l=" + getCurrentLocale()
        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.data = Uri.parse(regURL)
        MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
        try {
            v.context.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun getCurrentLocale(): Locale {
        // Takes the first entry of the configuration's locale list, which is the user's top
        // preferred locale.
        return MailApp.getInstance().resources.configuration.locales.get(0)
    }
}
