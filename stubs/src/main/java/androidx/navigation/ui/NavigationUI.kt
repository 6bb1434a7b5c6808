// Stand-in for NavigationUI of Navigation UI (androidx.navigation:navigation-ui), written from the
// calls the app makes in app/MainFragment.kt: NavigationUI.onNavDestinationSelected(item, navController),
// BottomNavigationView.setupWithNavController(navController) and
// AppCompatActivity.setupActionBarWithNavController(navController, appBarConfiguration).
// The wiring uses the real NavController from androidx.navigation:navigation-runtime.
package androidx.navigation.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

object NavigationUI {

    /**
     * Navigates to the destination whose id is the menu item's id, popping back to the graph's
     * start destination first and not stacking a second copy of the same destination. True when
     * the NavController is now on that destination.
     */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.findStartDestination().id, false)
            .build()
        return try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.matches(item.itemId) == true
        } catch (e: IllegalArgumentException) {
            // No destination with that id in the graph.
            false
        }
    }

    /**
     * Selecting an item navigates with [onNavDestinationSelected]; each destination change checks
     * the item whose id matches the destination or one of its parent graphs.
     */
    @JvmStatic
    fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener { item -> onNavDestinationSelected(item, navController) }
        val viewRef = WeakReference(navigationBarView)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                val view = viewRef.get()
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this)
                    return
                }
                if (destination is FloatingWindow) return
                val menu = view.menu
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (destination.matches(item.itemId)) item.isChecked = true
                }
            }
        })
    }

    /**
     * The activity's support action bar follows the destinations: its title is the destination's
     * label (with {argument} placeholders filled in) and the Up arrow shows on every destination
     * that is not top level in [configuration]. Nothing happens while the activity has no support
     * action bar.
     */
    @JvmStatic
    fun setupActionBarWithNavController(
        activity: AppCompatActivity,
        navController: NavController,
        configuration: AppBarConfiguration,
    ) {
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination is FloatingWindow) return@addOnDestinationChangedListener
            val actionBar = activity.supportActionBar ?: return@addOnDestinationChangedListener
            val label = destination.label
            if (label != null) actionBar.title = fillArguments(label, arguments)
            actionBar.setDisplayHomeAsUpEnabled(!configuration.isTopLevelDestination(destination))
        }
    }

    private fun NavDestination.matches(id: Int): Boolean = hierarchy.any { it.id == id }

    /** Replaces each {name} in label with the argument of that name; unknown names stay as they are. */
    private fun fillArguments(label: CharSequence, arguments: Bundle?): String {
        val placeholder = Regex("\\{(.+?)\\}")
        return placeholder.replace(label) { match ->
            @Suppress("DEPRECATION")
            arguments?.get(match.groupValues[1])?.toString() ?: match.value
        }
    }
}

/** Same as [NavigationUI.setupWithNavController] for this view. */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}

/** Same as [NavigationUI.setupActionBarWithNavController] for this activity. */
fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration,
) {
    NavigationUI.setupActionBarWithNavController(this, navController, configuration)
}
