/*
 * Dagger module that supplies the presentation layer's coroutine context provider and a factory
 * that builds a UseCaseExecutor from a given CoroutineScope.
 */
package de.pelraro.android.mailapp.di

import dagger.Module
import dagger.Provides
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.presentation.AppCoroutineContextProvider
import kotlinx.coroutines.CoroutineScope

@Module
class ArchitecturePresentationModule {
    @Provides
    fun providesCoroutineContextProvider(): CoroutineContextProvider = AppCoroutineContextProvider()

    /**
     * The constructor reference means each caller gets a new executor bound to the scope it passes
     * in.
     */
    @Provides
    fun providesUseCaseExecutorProvider(): (CoroutineScope) -> UseCaseExecutor = ::UseCaseExecutor
}
