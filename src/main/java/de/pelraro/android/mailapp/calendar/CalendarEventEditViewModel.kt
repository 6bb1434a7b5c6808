package de.pelraro.android.mailapp.calendar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import de.pelraro.android.mailapp.calendar.model.EventObject
import java.util.Calendar

/**
 * An [AndroidViewModel] that temporarily holds the [EventObject] being created or edited,
 * together with its editing state.
 *
 * @param[app]  the [Application] passed to the [AndroidViewModel]
 */
class CalendarEventEditViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * event and currentCalendarUri are lateinit, so reading either before assignment throws;
     * lastRepeatDate stays null until set.
     */
    lateinit var event: EventObject
    var changed = false
    var isEdit = false
    lateinit var currentCalendarUri : String
    var lastRepeatDate : Calendar? = null
}
