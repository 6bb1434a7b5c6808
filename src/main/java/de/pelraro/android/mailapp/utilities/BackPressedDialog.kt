/*
 * A Dialog whose back press runs a callback when one is set, and the standard Dialog handling
 * otherwise.
 */
package de.pelraro.android.mailapp.utilities

import android.app.Dialog
import android.content.Context

class BackPressedDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Renames the JVM setter so it does not clash with setBackPressedCallback, which has the same
     * signature.
     */
    @set:JvmName("backPressedCallback")
    var backPressedCallback: (() -> Unit)? = null

    fun setBackPressedCallback(callback: () -> Unit) {
        backPressedCallback = callback
    }

    @Deprecated("Deprecated in Java", ReplaceWith("Use OnBackInvokedCallback or androidx.activity.OnBackPressedCallback to handle back navigation instead"))
    override fun onBackPressed() {
        backPressedCallback?.let { it() } ?: super.onBackPressed()
    }
}
