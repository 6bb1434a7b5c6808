/*
 * Converts a presentation-layer destination into a UI destination that can navigate.
 */
package de.pelraro.android.mailapp.nav

interface DestinationPresentationToUiMapper {
    fun toUi(input: PresentationDestination): UiDestination
}
