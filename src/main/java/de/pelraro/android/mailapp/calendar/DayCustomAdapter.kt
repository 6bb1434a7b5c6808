/*
 * Shows one day's events as a RecyclerView list, with each row tinted in its calendar's colour, a
 * time range or an all-day label, and a two-step delete button that appears only in edit mode. The
 * constructor passes both lists through setEvents and setCalenders, which turn null into an empty
 * list, so the later `!!` reads do not throw. Row taps go to onclick. toggleEdit flips edit mode,
 * reports the new state to onEdit and rebinds every row. Confirming a delete only calls onDelete;
 * to drop the row, the caller must call setEvents and notify the adapter.
 */
package de.pelraro.android.mailapp.calendar

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.calendar.model.CalendarObject
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.databinding.ItemEventBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The constructor lists are not stored directly; init stores them through the null-normalising
 * setters.
 */
class DayCustomAdapter(
    events: List<EventObject>?,
    calenders: List<CalendarObject>?,
    var onclick: ((EventObject) -> Unit),
    var onEdit : ((Boolean) -> Unit),
    var onDelete : ((EventObject) -> Unit),

    ) :
    RecyclerView.Adapter<DayCustomAdapter.ViewHolder>() {
    private var calenders: List<CalendarObject>? = null
    private var events: List<EventObject>? = null
    private var editing:Boolean = false
    fun toggleEdit(){
        editing = !editing
        onEdit(editing)
        notifyDataSetChanged()
    }

    /**
     * This block must stay below the property declarations. Kotlin runs initialisers in source
     * order, so if it came first, the `= null` initialisers would overwrite what it sets.
     */
    init {
        setEvents(events)
        setCalenders(calenders)
    }

    override fun getItemCount(): Int {
        return events!!.size
    }

    fun getItem(position: Int):EventObject{
        return events!![position]
    }

    class ViewHolder(var binding: ItemEventBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = getItem(position)
        holder.binding.tvName.setText(event.summary)
        // Fallback tint for events with no matching calendar; it is the same value as
        // CalendarObject's default colour.
        var color = Color.parseColor("#3798cc")
        // If several calendars share the event's URI, the last one wins. substring(0,7) keeps
        // "#RRGGBB", so "#3798ccff" becomes "#3798cc".
        for (calendar in calenders!!) {
            if (event.calendar_uri == calendar.calendar_uri) {
                color = Color.parseColor(calendar.color.substring(0,7))
            }
        }
        // Holds four slots (start, top, end, bottom), with null where no drawable is set.
        val drawables = holder.binding.tvName.compoundDrawablesRelative
        for (drawable in drawables) {
            if (drawable != null) {
                drawable.colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
        // Listeners are set again on every bind because recycled holders still carry the previous
        // event's closures.
        holder.binding.root.setSafeOnClickListener {onclick(event)}
        holder.binding.deleteIcon.setSafeOnClickListener {
            holder.binding.realyDelete.visibility = View.VISIBLE
            holder.binding.deleteIcon.visibility = View.GONE
        }
        holder.binding.realyDelete.setSafeOnClickListener {
            holder.binding.deleteIcon.visibility = View.VISIBLE
            holder.binding.realyDelete.visibility = View.GONE
            onDelete(event)
        }
        // Recycled rows may have been left showing the confirm button, so both visibilities are
        // reset here.
        holder.binding.deleteIcon.visibility = if(editing) View.VISIBLE else View.GONE
        holder.binding.realyDelete.visibility = View.GONE

        holder.binding.tvDesc.setText(if (TextUtils.isEmpty(event.description)) "-" else event.description)
        // Timestamps arrive in seconds; java.util types need milliseconds.
        val eventStart = Date(event.startTimeStampSeconds * 1000)
        val eventEnd = Calendar.getInstance()
        eventEnd.timeInMillis = event.endTimeStampSeconds * 1000
        if (event.allDay)
            eventEnd.add(Calendar.DAY_OF_MONTH, -1)

        // Timed events show start and end times in the device's short time format. All-day events
        // show a label and hide the end view.
        if (!event.allDay) {
            holder.binding.tvStart.text = DateFormat.getTimeInstance(
                DateFormat.SHORT,
                Locale.getDefault()
            ).format(eventStart)
            holder.binding.tvStop.text = DateFormat.getTimeInstance(
                DateFormat.SHORT,
                Locale.getDefault()
            ).format(eventEnd.time)
            holder.binding.tvStop.visibility = View.VISIBLE
        } else {
            holder.binding.tvStart.text = MailApp.get(R.string.all_day)
            holder.binding.tvStop.visibility = View.GONE
        }
    }

    /**
     * Only replaces the list; the caller must notify the adapter for the rows to change.
     */
    fun setEvents(events: List<EventObject>?) {
        if (events == null)
            this.events = ArrayList()
        else
            this.events = events
    }

    private fun setCalenders(calenders: List<CalendarObject>?) {
        if (calenders == null)
            this.calenders = ArrayList()
        else
            this.calenders = calenders
    }

    /**
     * Ids are just positions, so they change whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
