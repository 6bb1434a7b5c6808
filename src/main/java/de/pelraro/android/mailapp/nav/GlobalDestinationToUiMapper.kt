/*
 * Maps only the Back presentation destination to a UI destination that pops the NavController back
 * stack, and throws for any other input. The controller is resolved through the Lazy only when
 * navigate runs, not when the mapper is built.
 */
package de.pelraro.android.mailapp.nav

import androidx.navigation.NavController
import dagger.Lazy

class GlobalDestinationToUiMapper(private val lazyNavController: Lazy<NavController>) :
    DestinationPresentationToUiMapper {

    override fun toUi(input: PresentationDestination): UiDestination {
        return when (input) {
            PresentationDestination.Back -> BackUiDestination(lazyNavController)
            else -> throw UnhandledDestinationException(input)
        }
    }

    private class BackUiDestination(private val lazyNavController: Lazy<NavController>) :
        UiDestination {
        override fun navigate() {
            lazyNavController.get().popBackStack()
        }
    }
}
