/*
 * A package-level log tag matching the private one inside SingleLiveEvent.
 */
package de.pelraro.android.mailapp.clean

internal const val TAG = "SingleLiveEvent"
