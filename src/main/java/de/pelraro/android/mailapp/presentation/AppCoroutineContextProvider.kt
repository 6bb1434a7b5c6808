/*
 * Implements the coroutine context provider with the standard kotlinx.coroutines Main dispatcher
 * for UI work and IO dispatcher for background work.
 */
package de.pelraro.android.mailapp.presentation

import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class AppCoroutineContextProvider : CoroutineContextProvider {
    override val main: MainCoroutineDispatcher = Dispatchers.Main
    override val io: CoroutineDispatcher = Dispatchers.IO
}
