/*
 * Drives the login screen through data-binding observables. login reads the bound credential
 * fields into LoginUseCase arguments and passes the caller's loading, success and error callbacks
 * to the inherited execute. getRegistrationDetails shows or hides the registration button from the
 * fetched details. Two action handlers open sign-up and password-reset pages in an external app,
 * and record the failure when no app can open them.
 */
package de.pelraro.android.mailapp.viewmodel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.login.debugLogin
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.GetRegistrationDetailsUseCase
import de.pelraro.android.mailapp.usecases.account.LoginUseCase
import de.pelraro.android.mailapp.viewstate.LoginViewState
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import javax.inject.Inject

class LoginViewModel @Inject constructor(
        private val getRegistrationDetailsUseCase: GetRegistrationDetailsUseCase,
        private val accountUseCases: AccountUseCases,
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<LoginViewState, Unit>(useCaseExecutorProvider) {

    /**
     * Starts hidden, and only getRegistrationDetails changes it.
     */
    var registrationButtonVisible = ObservableBoolean(false)

    var loginButtonEnabled = ObservableBoolean(true)

    /**
     * login reads both fields when it is called, so it sends whatever the view holds at that
     * moment.
     */
    var loginText = ObservableField<String>("")
    var passwordText = ObservableField<String>("")


    init {
        // Runs once per instance, during construction.
        debugLogin()
    }

    override fun initialState() = LoginViewState()

    fun onRegisterAction(view: View) {
        val defaultDomain = MailApp.get(R.string.app_name)
        // The locale is added with Locale.toString, so a German-Germany setting gives l=de_DE.
        val url = "https://signup.$defaultDomain/?app=android&l=${getCurrentLocale()}"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        try {
            // This throws when no installed app can view the URL; the exception goes to
            // Crashlytics and the tap does nothing.
            view.context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // fail silently
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun login(
            loading: (Boolean) -> Unit,
            successCallback: (Account) -> Unit,
            onError: (AppError) -> Unit
    ) {
        // Null field values become empty strings, so the use case always gets non-null
        // credentials.
        execute(
                accountUseCases.login,
                LoginUseCase.Arguments(
                        loginText.get() ?: "",
                        passwordText.get() ?: ""
                ),
                loading,
                successCallback,
                onError
        )
    }

    fun getRegistrationDetails(onError: (AppError) -> Unit) {
        execute(
            getRegistrationDetailsUseCase,
            Unit,
            // loading state is not shown
            { },
            {
                registrationButtonVisible.set(it.registrationOpen)
            },
            {
                // A failure hides the button, even if an earlier success showed it, and then hands
                // the error to the caller.
                registrationButtonVisible.set(false)
                onError(it)
            }
        )
    }

    fun onForgotPasswordAction(view: View) {
        val defaultDomain = MailApp.get(R.string.app_name)
        val url = "https://my.$defaultDomain/passwort-vergessen"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        try {
            view.context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // fail silently
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Takes the first entry of the configuration's locale list, which is the top-priority locale.
     */
    private fun getCurrentLocale(): Locale =
        MailApp.instance.resources.configuration.locales.get(0)
}
