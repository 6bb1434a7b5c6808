/*
 * Holds events grouped under Date keys, passable as a Parcelable or Serializable value.
 */
package de.pelraro.android.mailapp.calendar.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

@Parcelize
data class EventsByMonth(
    val events: Map<Date, List<EventObject>>
) : Parcelable, Serializable
