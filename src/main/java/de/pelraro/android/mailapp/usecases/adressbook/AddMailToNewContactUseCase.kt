/*
 * Takes an injected coroutine context provider but declares no members or operations.
 */
package de.pelraro.android.mailapp.usecases.adressbook

import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import javax.inject.Inject

class AddMailToNewContactUseCase @Inject constructor(
    coroutineContextProvider: CoroutineContextProvider
) {
}
