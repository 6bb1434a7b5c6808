/*
 * Data class of seven boolean flags; by default only firstStart and shouldKeepSplashOnScreen are
 * true, and copy() changes single flags.
 */
package de.pelraro.android.mailapp.viewstate

data class MainViewState(
        val firstStart: Boolean = true,
        val intentStarted: Boolean = false,
        val showDualPane: Boolean = false,
        val fabVisible: Boolean = false,
        val navbarVisible: Boolean = false,
        val lockInterstitialVisible: Boolean = false,
        val shouldKeepSplashOnScreen: Boolean = true,
)
