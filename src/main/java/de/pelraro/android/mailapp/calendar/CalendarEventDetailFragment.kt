/*
 * Shows one calendar event read-only and offers editing, through the options menu, and deleting,
 * through a button. onCreateView gets the activity-scoped CalendarViewModel and the navigation
 * args, then calls setEvent, which fills the views from args.editObject. If the network is
 * available, setEvent then fetches details that may replace the stored recurrence rule. The edit
 * path turns the same editObject into CalendarEventEditFragmentArgs. A successful delete calls the
 * companion-held listener and navigates up. vm, binding and args are lateinit, so they must be
 * assigned in onCreateView before any other method here runs.
 */
package de.pelraro.android.mailapp.calendar

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonParser
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailApp.Companion.get
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.calendar.model.RelatedTrigger
import de.pelraro.android.mailapp.calendar.model.TimeStampTrigger
import de.pelraro.android.mailapp.databinding.FragmentEventDetailBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarEventDetailFragment : MailDeFragment() {

    private lateinit var vm: CalendarViewModel
    private lateinit var binding: FragmentEventDetailBinding
    private lateinit var args: CalendarEventDetailFragmentArgs


    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops any items already in the menu, so only the entries from calendar_editieren are
        // shown.
        menu.clear()
        inflater.inflate(R.menu.calendar_editieren, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The network check comes before the item ID check, so while offline every menu selection
        // is consumed by the dialog, not only edit.
        val networkAvailable = mvm.isNetworkAvailable()
        if (!networkAvailable) {
            openNoDataConnectionDialog()
            return true
        }
        if (item.itemId == R.id.btn_edit) {
            val cal = Calendar.getInstance()
            var timestampStart: Long
            var timestampEnd: Long
            if (args.editObject == null) {
                timestampStart = Calendar.getInstance().timeInMillis
                timestampEnd = timestampStart
            } else {
                // Stored times are in seconds, so 1700000000 becomes 1700000000000 ms. The same
                // cal is reused, but timestampStart is read out as a Long before the next apply
                // changes cal.
                timestampStart = cal.apply { time = Date(args.editObject!!.startTimeStampSeconds * 1000) }.timeInMillis
                timestampEnd =
                        cal.apply {
                            time = Date(args.editObject!!.endTimeStampSeconds * 1000)
                            // An all-day event is moved back one day, so an end timestamp at
                            // midnight of the 11th passes the 10th as the end date; setEvent
                            // applies the same shift.
                            if (args.editObject!!.allDay) add(Calendar.DAY_OF_MONTH, -1)
                        }.timeInMillis
            }
            // The new local args shadows the field only after this declaration, so every
            // args.editObject on the right-hand side still reads the fragment's field.
            val args =
                    CalendarEventEditFragmentArgs(timestampStart, timestampEnd, timestampEnd, editObject = args.editObject, rrul = args.editObject?.rrul )
            findNavController().navigate(R.id.calendarEventEditFragment, args.toBundle())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog cannot be cancelled by tapping outside; the OK button has no listener, so it only
     * dismisses.
     */
    private fun openNoDataConnectionDialog(){
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        dialogBuilder.setTitle(get(R.string.no_internet_dialog_title))
        dialogBuilder.setMessage(
            get( R.string.calendar_no_internet_message, getString(R.string.app_name)))
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(get(R.string.ok), null)
        val b: AlertDialog = dialogBuilder.create()
        b.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to requireActivity(), so this view model instance is shared with other fragments
        // of the same activity.
        vm = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)
        args = CalendarEventDetailFragmentArgs.fromBundle(requireArguments())

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_detail, container, false)
        // Without this call, onCreateOptionsMenu is never called and the edit button does not
        // appear.
        setHasOptionsMenu(true)

        setEvent()

        binding.deleteEvent.setSafeOnClickListener {
            showDeleteDialog()
        }

        CalendarEventEditFragment.setEventChangeListener {
            onEventChanged()
        }

        return binding.root
    }

    private fun setEvent() {
        // setEvent requires a non-null editObject; a null one throws here.
        val obj = args.editObject!!

        binding.eventName.text = obj.summary
        // When the location is empty, the location view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(obj.location))
            binding.eventOrt.text = obj.location
        if (obj.allDay)
            binding.eventAllDay.text = get(R.string.all_day)
        else
            binding.eventAllDay.visibility = View.GONE
        val cal = Calendar.getInstance().apply { time = Date(obj.startTimeStampSeconds * 1000) }

        val calE = Calendar.getInstance().apply { time = Date(obj.endTimeStampSeconds * 1000) }
        if (obj.allDay) {
            calE.add(Calendar.DAY_OF_MONTH, -1)
            binding.eventStart.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(cal.time)
            binding.eventEnde.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(calE.time)
        } else {
            binding.eventStart.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(cal.time)
            binding.eventEnde.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(calE.time)
        }

        // transparency false means the event blocks time and shows as busy; true shows as
        // available.
        binding.eventShowAs.text = if (!obj.transparency) get(R.string.busy) else get(R.string.available)
        // If no calendar matches calendar_uri, the name and colour views keep their layout
        // defaults; if several match, the last one wins.
        for (calendar in vm.calendars) {
            if (calendar.calendar_uri == obj.calendar_uri) {
                binding.eventKalender.text = calendar.displayName
                // Index 0 is the left (start) compound drawable, which this cast expects to be a
                // GradientDrawable.
                val background = binding.eventKalender.compoundDrawables[0] as GradientDrawable
                // substring(0, 7) keeps only the leading "#" and six hex digits, so "#3366ccff" is
                // parsed as "#3366cc".
                background.setColor(Color.parseColor(calendar.color.substring(0, 7)))//Kalendar hat zusätzliche Transparenzwerte
            }
        }

        binding.eventErinnerung.text =  getAlarmString()
        binding.eventNotiz.text = if (TextUtils.isEmpty(obj.description)) "-" else "" + obj.description

        // The locally held rule is shown first; getEventDetails may overwrite it once the server
        // answers.
        setRepeatText(args.editObject!!.rrul)
        if(!mvm.isNetworkAvailable()){
            openNoDataConnectionDialog()
        }else{
            getEventDetails()
        }

    }

    private fun getEventDetails(){
        // toString() on the rrule element gives its JSON text, which setRepeatText parses again.
        // Writing the value back to editObject means later edit and delete actions use the fresh
        // rule. When the rule is absent or JSON null, it is cleared and the repeat row is hidden.
        // When details is null, nothing changes.
        vm.getEventDetails( args.editObject!!) {
            val details = it.details
            if (details != null) {
                val rru = details.asJsonObject.get("rrule")
                val rrule = if (rru != null && !rru.isJsonNull) rru.toString() else null
                setRepeatText(rrule)
                args.editObject!!.rrul = rrule
            }
        }
    }

    /**
     * With an empty rule the repeat row is hidden and the end text is "-". Otherwise the JSON
     * object is described by TextMaker, and the end text comes from COUNT or UNTIL. UNTIL is
     * checked second, so it wins when both are present. For example, COUNT "5" gives "Nach 5 mal".
     */
    private fun setRepeatText(rruleString: String?) {
        val text = if (TextUtils.isEmpty(rruleString)) {
            binding.eventWiederholen.text = "-"
            binding.llWiederholung.visibility = View.GONE
            "-"
        } else {
            val rruleObject = JsonParser().parse(rruleString!!)
                .asJsonObject
            binding.eventWiederholen.text = TextMaker.makeOwnButtonText(
                rruleObject, false
            )
            var zusätzlich_Bis = "-"
            if (rruleObject.has("COUNT")) {
                zusätzlich_Bis = "Nach " + rruleObject.asJsonObject["COUNT"].asString + " mal"
            }
            if (rruleObject.has("UNTIL")) {
                val bis = rruleObject["UNTIL"].asJsonObject
                val bisTag = bis["day"].asString.toInt()
                val bisMonth = bis["month"].asString.toInt()
                val bisYear = bis["year"].asString.toInt()
                val cal = Calendar.getInstance()
                // Calendar months are zero-based, so month "3" with day "15" becomes the 15th of
                // March at 00:00:00.
                cal.set(bisYear, bisMonth - 1, bisTag, 0, 0, 0)
                zusätzlich_Bis = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(cal.time)
            }
            binding.llWiederholung.visibility = View.VISIBLE
            zusätzlich_Bis
        }
        binding.eventEndeWiederholung.text = text
    }


    private fun showDeleteDialog() {
        // A non-empty rrul marks the event as part of a series, which changes both the message and
        // the buttons.
        val isSerialEvent = !TextUtils.isEmpty(args.editObject!!.rrul)
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        dialogBuilder.setTitle(get(R.string.calender_delete_dialog_title))
        dialogBuilder.setMessage(
            get(
                if (!isSerialEvent) R.string.calendar_event_delete_text else R.string.calender_event_delete_all_dialog_message)
        )
        dialogBuilder.setCancelable(false)
        // A single event gets yes/no. A series maps negative to deleting only this occurrence,
        // positive to deleting all events, and neutral to cancelling.
        if (!isSerialEvent) {
            dialogBuilder.setPositiveButton(
                get(R.string.yes)
            ) { _, _ -> deleteEventRequest() }
            dialogBuilder.setNegativeButton(get(R.string.no)
            ) { dialog, _ -> dialog.cancel() }
        } else {
            dialogBuilder.setNegativeButton(get(R.string.this_event)
            ) { _, _ -> deleteOccurrenceEventRequest() }
            dialogBuilder.setNeutralButton(get(R.string.cancel), null)
            dialogBuilder.setPositiveButton(get(R.string.all_events)
            ) { _, _ -> deleteEventRequest() }
        }
        val b: AlertDialog = dialogBuilder.create()
        b.show()

    }

    private fun deleteEventRequest() {
        // The false flag deletes the whole event; deleteOccurrenceEventRequest passes true for one
        // occurrence. The failure callback ignores its argument, so on failure the screen stays as
        // it is.
        vm.deleteEvent(args.editObject!!, false, {
            // This notifies the listener held by this class's own companion, not
            // CalendarEventEditFragment's.
            eventChangeListener?.invoke()
            // Skips navigation when the fragment is no longer attached to an activity by the time
            // the callback runs.
            if (activity != null) findNavController().navigateUp()
        }, { _ ->
        })
    }

    private fun deleteOccurrenceEventRequest() {
        vm.deleteEvent(args.editObject!!, true, {
            eventChangeListener?.invoke()
            if (activity != null) findNavController().navigateUp()
        }, { _ ->
        })
    }

    private fun getAlarmString(): String {
        val einheiten: Array<String> = MailApp.getInstance().resources.getStringArray(R.array.einheit)
        val alarmString = StringBuilder()
        val alarms = args.editObject!!.alarms
        // With no alarms the result is " - ", with surrounding spaces, unlike the plain "-" used
        // elsewhere.
        if (alarms.isEmpty()) return " - "
        val size = alarms.size
        for (i in 0 until size) {
            val alarm = alarms[i]
            if (i > 0) {
                alarmString.append("\n")
            }
            for (mailAddress in alarm.mailAddresses) {
                if (mailAddress.contains("@sms")) alarmString.append("").append(i + 1)
                    .append(
                        ". Sms"
                    ) else alarmString.append("").append(i + 1)
                    .append(
                        ". Mail"
                    )
            }
            val trigger = alarm.trigger
            if (trigger is RelatedTrigger) {
                if (!TextUtils.isEmpty(trigger.min)) {
                    alarmString.append(" ").append(trigger.min).append(" ").append(einheiten[0])
                } else if (!TextUtils.isEmpty(trigger.hour)) {
                    alarmString.append(" ").append(trigger.hour).append(" ")
                        .append(einheiten[1])
                } else if (!TextUtils.isEmpty(trigger.day)) {
                    alarmString.append(" ").append(trigger.day).append(" ").append(einheiten[2])
                }
            } else if ((trigger as TimeStampTrigger).timestamp != 0L) {
                val cal = Calendar.getInstance()
                cal.timeInMillis = trigger.timestamp * 1000
                alarmString.append(" ").append(get(R.string.date__at)).append(" ")
                    .append(
                        DateFormat.getDateTimeInstance(
                            DateFormat.MEDIUM,
                            DateFormat.SHORT,
                            Locale.getDefault()
                        ).format(cal.time)
                    )
            }
        }
        return alarmString.toString()
    }

    /**
     * Refills the views from editObject and then passes the change on to whoever registered with
     * this class's own companion listener.
     */
    private fun onEventChanged() {
        setEvent()
        if (eventChangeListener != null) {
            eventChangeListener!!.invoke()
        }
    }

    companion object {

        /**
         * A single static slot shared by all instances: each setEventChangeListener call replaces
         * the previous listener, and the listener outlives any one fragment.
         */
        private var eventChangeListener: (() -> Unit)? = null

        @JvmStatic
        fun setEventChangeListener(eventChangeListener: (() -> Unit)?) {
            Companion.eventChangeListener = eventChangeListener
        }
    }
}
