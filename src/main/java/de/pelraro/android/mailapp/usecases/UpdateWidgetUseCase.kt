/*
 * Refreshes the widget, resolving WidgetRepository from its Provider at call time rather than at
 * construction.
 */
package de.pelraro.android.mailapp.usecases

import de.pelraro.android.mailapp.repository.WidgetRepository

import javax.inject.Inject
import javax.inject.Provider

class UpdateWidgetUseCase @Inject constructor(
        val widgetRepository: Provider<WidgetRepository>,
) {
    operator  fun invoke() {
        widgetRepository.get().updateWidget()
}
}
