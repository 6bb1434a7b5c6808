/*
 * Supplies the main and io contexts; BackgroundExecutingUseCase runs its work on io.
 */
package de.pelraro.android.mailapp.clean

import kotlin.coroutines.CoroutineContext

interface CoroutineContextProvider {
	val main: CoroutineContext
	val io: CoroutineContext
}
