/*
 * Records screen changes: navigate takes a short name for the new destination, publishes it as
 * MyLog.currentScreen and logs a screen_view analytics event. The event holds the previous and new
 * screen, the caller's debug text and the back stack. lastDestination is the only state kept
 * between calls, so the first call only seeds it and logs no event.
 */
package de.pelraro.android.mailapp.app

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator

object NavigationLogger {
    /**
     * Destination from the previous call; null until navigate has run once.
     */
    private var lastDestination: NavDestination? = null
    fun navigate(debug: String, navController: NavController, destination: NavDestination) {

        // Fragment and dialog destinations use the simple class name, e.g. "de.x.InboxFragment"
        // gives "InboxFragment"; a name without a dot gives lastIndexOf -1 and so the whole name.
        // Other destinations use their label, or "Fragment" if it is null.
        val name = if (destination is FragmentNavigator.Destination) {
            destination.className.substring(destination.className.lastIndexOf(".") + 1)
        } else if (destination is DialogFragmentNavigator.Destination) {
            destination.className.substring(destination.className.lastIndexOf(".") + 1)
        } else {
            destination.label ?: "Fragment"
        }

        MyLog.currentScreen = name.toString()

        if(lastDestination != null) {

            // Same naming rule for the previous screen; the explicit casts are needed because a
            // mutable property cannot be smart cast.
            val lastName: CharSequence
            if (lastDestination is FragmentNavigator.Destination) {
                lastName = (lastDestination as FragmentNavigator.Destination).className
                    .substring((lastDestination as FragmentNavigator.Destination)
                        .className.lastIndexOf(".") + 1)
            } else if (lastDestination is DialogFragmentNavigator.Destination) {
                lastName = (lastDestination as DialogFragmentNavigator.Destination).className
                    .substring((lastDestination as DialogFragmentNavigator.Destination)
                        .className.lastIndexOf(".") + 1)
            } else {
                lastName = (lastDestination as NavDestination).label ?: "Fragment"
            }

            // Back stack as it stands at this call, with each entry's display name on its own line
            // in the event.
            val backStack = navController.currentBackStack.value
            val backStackString = backStack.map { it.destination.displayName }

            val screenBundle = Bundle()
            screenBundle.putString("from", lastName.toString())
            screenBundle.putString("to", name.toString())
            screenBundle.putString("debug", debug)
            screenBundle.putString("backstack", backStackString.joinToString(separator="\n"){ it } )
            MyLog.logEvent("screen_view",screenBundle)
        }
        // Stored only after logging, so the next call reports this destination as "from".
        lastDestination = destination

    }
}
