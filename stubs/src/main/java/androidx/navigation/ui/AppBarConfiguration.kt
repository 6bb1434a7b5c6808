// Stand-in for AppBarConfiguration of Navigation UI (androidx.navigation:navigation-ui), written from
// the call the app makes in app/MainFragment.kt:
// AppBarConfiguration.Builder(topLevelIds).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build().
package androidx.navigation.ui

import androidx.customview.widget.Openable
import androidx.navigation.NavDestination

/** Which destinations are top level (no Up arrow), plus the optional drawer and Up fallback. */
class AppBarConfiguration private constructor(
    val topLevelDestinations: Set<Int>,
    val openableLayout: Openable?,
    val fallbackOnNavigateUpListener: OnNavigateUpListener?,
) {
    /** Asked when Up cannot be handled by the NavController. */
    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    /** True when destination is one of the top-level destinations. */
    fun isTopLevelDestination(destination: NavDestination): Boolean =
        destination.id in topLevelDestinations

    class Builder(topLevelDestinationIds: Set<Int>) {
        private val topLevelDestinations: Set<Int> = HashSet(topLevelDestinationIds)
        private var openableLayout: Openable? = null
        private var fallbackOnNavigateUpListener: OnNavigateUpListener? = null

        fun setOpenableLayout(openableLayout: Openable?): Builder {
            this.openableLayout = openableLayout
            return this
        }

        fun setFallbackOnNavigateUpListener(listener: OnNavigateUpListener?): Builder {
            this.fallbackOnNavigateUpListener = listener
            return this
        }

        fun build(): AppBarConfiguration =
            AppBarConfiguration(topLevelDestinations, openableLayout, fallbackOnNavigateUpListener)
    }
}
