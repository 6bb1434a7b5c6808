/*
 * Lets code that Hilt cannot inject directly fetch the singleton widget, account and PIN
 * repositories from the application-wide component on demand.
 */
package de.pelraro.android.mailapp.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.settings.PinRepository
import de.pelraro.android.mailapp.widget.WidgetRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun widgetRepository(): WidgetRepository
    fun accountRepository(): AccountRepository
    fun pinRepository(): PinRepository
}
