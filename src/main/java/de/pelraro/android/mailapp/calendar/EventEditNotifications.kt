/*
 * A closed set of three notifications: whether save progress shows, an AppError to report, or the
 * saved EventObject.
 */
package de.pelraro.android.mailapp.calendar

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.calendar.model.EventObject

sealed class EventEditNotifications {
  class ShowSaveProgress(val show: Boolean): EventEditNotifications()
  class ShowError(val error: AppError): EventEditNotifications()
  class EventSaved(val event: EventObject): EventEditNotifications()
}
