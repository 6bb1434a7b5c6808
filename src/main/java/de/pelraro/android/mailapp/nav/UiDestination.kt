/*
 * Lets an implementer carry out its own navigation through one argumentless call.
 */
package de.pelraro.android.mailapp.nav

interface UiDestination {
    fun navigate()
}
