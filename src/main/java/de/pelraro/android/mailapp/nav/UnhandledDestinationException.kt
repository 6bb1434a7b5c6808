/*
 * Exception whose message names the unhandled destination's runtime class.
 */
package de.pelraro.android.mailapp.nav

class UnhandledDestinationException(destination: PresentationDestination) :
    IllegalArgumentException(
        "Navigation to ${destination::class.simpleName} was not handled."
    )
