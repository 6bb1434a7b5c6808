package de.pelraro.android.mailapp.utilities

import android.os.SystemClock
import android.view.View
import com.google.android.material.tabs.TabLayout

private const val SAFE_CLICK_INTERVAL_MS = 1000L

/**
 * Like setOnClickListener, but a second click within a second of the last handled one is dropped,
 * so a double tap does not start an action twice.
 */
fun View.setSafeOnClickListener(onClick: ((View) -> Unit)?) {
    var lastClick = -SAFE_CLICK_INTERVAL_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            onClick?.invoke(it)
        }
    }
}

/**
 * A long click listener; the lambda's result tells whether the click was consumed.
 */
fun View.setMyLongClickListener(onLongClick: (View) -> Boolean) {
    setOnLongClickListener { onLongClick(it) }
}

/**
 * Calls onTab whenever another tab gets selected.
 */
fun TabLayout.setSafeOnTabListener(onTab: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onTab(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}
