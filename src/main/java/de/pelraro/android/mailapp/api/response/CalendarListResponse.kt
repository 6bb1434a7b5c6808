/*
 * Response that holds a list of CalendarObject entries in calendars.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.CalendarObject

data class CalendarListResponse(
    var calendars:List<CalendarObject>
):ApiResponse()
