/*
 * Declares a debugLogin extension function on LoginViewModel that takes no arguments.
 */
package de.pelraro.android.mailapp.login

import de.pelraro.android.mailapp.viewmodel.LoginViewModel

fun LoginViewModel.debugLogin() {
}
