/*
 * Records each navigation as a screen_view event. It derives short names for the new and previous
 * destinations, marks the new one as the current screen, and attaches the display names of the
 * back stack entries. The previous destination is kept in singleton state and replaced at the end
 * of each call, so calls must arrive in navigation order.
 */
package de.pelraro.android.mailapp.nav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import de.pelraro.android.mailapp.utilities.MyLog

object NavigationLogger {
    private var lastDestination: NavDestination? = null

    fun navigate(debug: String, navController: NavController, destination: NavDestination) {
        val className =
            if (destination is FragmentNavigator.Destination) {
                // Keeps the text after the last dot, so a.b.LoginFragment gives LoginFragment.
                // With no dot, lastIndexOf returns -1 and the whole name is kept.
                destination.className.substring(destination.className.lastIndexOf(".") + 1)
            } else if (destination is DialogFragmentNavigator.Destination) {
                destination.className.substring(destination.className.lastIndexOf(".") + 1)
            } else {
                destination.label ?: "Fragment"
            }
        MyLog.setCurrentScreen(className.toString())
        val fromClassName =
            lastDestination?.let {
                if (it is FragmentNavigator.Destination) {
                    it.className.substring(it.className.lastIndexOf(".") + 1)
                } else if (it is DialogFragmentNavigator.Destination) {
                    it.className.substring(it.className.lastIndexOf(".") + 1)
                } else {
                    it.label ?: "Fragment"
                }
            } ?: "null"
        val cbs = navController.currentBackStack.value.map { it.destination.displayName }
        val params = Bundle().apply {
            putString("from", fromClassName.toString())
            putString("to", className.toString())
            putString("debug", debug)
            putString("backstack", cbs.joinToString("\n") { it })
        }
        MyLog.logEvent("screen_view", params)
        // Updated only after logging, so this call's from still names the prior destination.
        lastDestination = destination
    }
}
