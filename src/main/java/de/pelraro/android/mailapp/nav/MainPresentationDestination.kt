/*
 * Closed set of main-flow destinations. Only MailList carries data and has value equality; each
 * Onboarding or Login instance equals only itself.
 */
package de.pelraro.android.mailapp.nav

sealed interface MainPresentationDestination : PresentationDestination {
    class Onboarding : MainPresentationDestination
    class Login : MainPresentationDestination
    data class MailList(val folder: String) : MainPresentationDestination
}
