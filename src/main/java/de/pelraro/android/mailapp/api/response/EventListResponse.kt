/*
 * Response that holds a nullable list of EventObject entries in events.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.EventObject

data class EventListResponse(
    var events:List<EventObject>?
):ApiResponse()
