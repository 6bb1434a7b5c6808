/*
 * Shows a month grid from the Caldroid library, colouring each day cell with the events from the
 * activity-scoped CalendarViewModel, and adds an action-bar spinner that filters by calendar.
 * onCreateView builds the Caldroid child fragment and starts the calendar-list request. The
 * spinner is filled only once both the options menu is inflated and that request has succeeded,
 * whichever comes last. Month changes and spinner picks call loadEvents, which observes the view
 * model's events and paints or clears date backgrounds. Changes reported by the event-edit and day
 * fragments rebuild the whole calendar view.
 */
package de.pelraro.android.mailapp.calendar

import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidListener

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.calendar.model.CalendarObject
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.databinding.FragmentCalendarBinding

import hirondelle.date4j.DateTime

import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CalendarFragment : MailDeFragment() {
	private lateinit var binding: FragmentCalendarBinding

	private lateinit var spinner : Spinner
	internal lateinit var caldroidFragment : CaldroidFragmentExtends
	internal lateinit var vm : CalendarViewModel
	/**
	 * Set by the list-request callback; initSpinner needs this and menuInflated to both be true,
	 * since either may happen first.
	 */
	private var calendarRequestSuccess = false
	private var menuInflated = false
	/**
	 * Held so openDataConnectionDialog can skip opening a second dialog while one is showing.
	 */
	private var alertDialog: AlertDialog? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		// Scoped to the activity, so the selected calendar and the displayed month outlive this
		// fragment's view.
		vm = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)
		binding = FragmentCalendarBinding.inflate(inflater,container,false)

		setHasOptionsMenu(true)
		initCalendarView()
		doCalendarListRequest()

		// Both listeners are registered through static setters on the other fragments, and each
		// one rebuilds the Caldroid view here.
		CalendarEventEditFragment.setEventChangeListener{ onEventChanged() }
		CalendarDayFragment.setCalendarFragmentEventChangeListener{ onEventChanged() }
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupNavigation()
	}

	private fun setupNavigation() {
		// Tied to the view lifecycle and added disabled (false), so it runs only once enabled.
		// When it runs it removes itself, then opens the mail folders and pops the calendar
		// destination inclusively off the back stack.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
			remove()
			val builder = NavOptions.Builder()
			builder.setPopUpTo(R.id.nav_fragment_calendar, true)
			findNavController().navigate(R.id.nav_fragment_mailfolders, null, builder.build())
		}
	}

	@Deprecated("Deprecated in Java")
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Clears the entries already in the menu before this fragment's own menu is inflated.
		menu.clear()
		inflater.inflate(R.menu.calendar_list,  menu)
		spinner = menu.findItem(R.id.calander_select).actionView as Spinner
		menuInflated = true
		initSpinner()
	}

	@Suppress("DEPRECATION")
	@Deprecated("Deprecated in Java")
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.menuListAddEvent) {
			addEvent()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Redraws at once, then rebuilds the calendar 10 ms later. A fragment commit can throw
	 * IllegalStateException once state has been saved, so that exception is caught.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		caldroidFragment.refreshView()

		val handler = Handler(Looper.getMainLooper())
		handler.postDelayed({
			try { initCalendarView() }
			catch (e: java.lang.IllegalStateException) { e.printStackTrace() }
		}, 10)
	}

	private fun initSpinner() {
		if (menuInflated and calendarRequestSuccess) {
			// prevent calling onItemSelected when display the selection
			spinner.onItemSelectedListener = null
			// Position 0 is the all-calendars entry and the view model's calendars follow it, so
			// spinner positions go straight to vm.setSelectedCalendar.
			val list : ArrayList<CalendarObject> = arrayListOf(vm.getAll())
			list.addAll(vm.calendars)
			val dataAdapter = ArrayAdapter(requireActivity(), R.layout.spinner_actionbar_item, list)
			dataAdapter.setDropDownViewResource(R.layout.spinner_actionbar_drop_down_item)
			spinner.adapter = dataAdapter
			spinner.setSelection(vm.getSelectedCalendarIndex())

			// set onClickListener Delayed else onItemSelected will be called on init
			spinner.postDelayed({
				spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
					override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
						vm.setSelectedCalendar(position)
						// The visible month and year come from Caldroid's saved state, and a fresh
						// grid adapter supplies the dates on screen. If there is no adapter, an
						// empty list is passed instead.
						val year = caldroidFragment.getSavedStates().getInt("year")
						val month = caldroidFragment.getSavedStates().getInt("month")
						val datesGridAdapter =  caldroidFragment.getNewDatesGridAdapter(month, year)
						val datetimeList = datesGridAdapter?.datetimeList ?: ArrayList()
						loadEvents(month, year, datetimeList)
					}
					override fun onNothingSelected(parent: AdapterView<*>?) {}
				}
			}, 500)
		}
	}

	private fun initCalendarView() {
		caldroidFragment = CaldroidFragmentExtends()
		// pass arguments to caldroid
		val args = Bundle()

		//special coloring for darkmode
		if(resources.getBoolean(R.bool.darkmode)) {
			args.putInt( CaldroidFragment.THEME_RESOURCE, com.caldroid.R.style.CaldroidDefaultDark)
		}

		// Calendar.MONTH counts from zero and Caldroid counts from one, so March (2) is passed as
		// 3. onChangeMonth subtracts the 1 again.
		args.putInt(CaldroidFragment.MONTH, vm.getCalendar().get(Calendar.MONTH) + 1)
		args.putInt(CaldroidFragment.YEAR, vm.getCalendar().get(Calendar.YEAR))
		args.putInt(CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.MONDAY)
		args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true)
		args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, false)
		caldroidFragment.setArguments(args)

		// A replace keyed by the class name, so each rebuild swaps out the previous Caldroid
		// instance rather than stacking a new one on top.
		childFragmentManager.beginTransaction().replace(R.id.calendar, caldroidFragment, caldroidFragment.javaClass.name).commit()

		// calendar listener
		val caldroidListener = object : CaldroidListener() {
			override fun onSelectDate(date: Date, view: View) {
				// Throws if the selected account has no me value.
				val me = MailApp.getInstance().accountRepository.selectedAccount.me!!
				if (me.disabledFeatures.contains("Calendar")) {
					MailApp.getDialogHelper().showDisabledFeaturesDialog("Calendar", findNavController())
				} else {
					Calendar.getInstance().time = date
					// The tapped date goes to the day fragment as epoch milliseconds.
					val args = CalendarDayFragmentArgs(date.time)
					findNavController().navigate(R.id.calendarDayFragment, args.toBundle())
				}
			}
			override fun onCaldroidViewCreated() {
				super.onCaldroidViewCreated()
				//bring the weekday rows closer to the day rows
				val cfe = caldroidFragment
				if(cfe.weekdayGridView != null) {
					val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
					// A 10 px top margin, with padding removed, pulls the weekday header down onto
					// the day rows.
					params.setMargins(0, 10, 0,0)
					cfe.weekdayGridView.setPadding(0,0,0,0)
					cfe.weekdayGridView.layoutParams = params
				}
			}
			override fun onChangeMonth(month: Int, year: Int) {
				// The view model is updated before super, so a rebuilt view opens on this month.
				vm.getCalendar().set(Calendar.MONTH, month - 1)
				vm.getCalendar().set(Calendar.YEAR, year)
				super.onChangeMonth(month, year)
				val datesGridAdapter =  caldroidFragment.getNewDatesGridAdapter(month, year)
				if(datesGridAdapter != null) { // adapter may still be null
					loadEvents(month, year, datesGridAdapter.datetimeList)
				}
				caldroidFragment.refreshView()
			}
		}
		caldroidFragment.caldroidListener = caldroidListener
	}

	private fun doCalendarListRequest() {
		vm.listCalendars{
			calendarRequestSuccess = true
			initSpinner()
		}
	}

	internal fun loadEvents(month: Int, year: Int, datetimeList : ArrayList<DateTime>) {
		lifecycleScope.launch {
			// Each call adds a new observer, bound to the view lifecycle, that repaints whenever
			// the returned data changes.
			vm.listEvents(true, month, year, datetimeList).observe(viewLifecycleOwner) {
				setEventInCalendar(it)
			}
		}
	}

	private fun setEventInCalendar(eventObjects: List<EventObject>) {
		// The all-calendars entry has a null calendar_uri, so it matches every event.
		val showAll = vm.getSelectedCalendar().calendar_uri == null
		for (c in eventObjects) {
			val equalCalendar = vm.getSelectedCalendar().calendar_uri == c.calendar_uri

			// Starts with the selected calendar's colour, then switches to the colour of the
			// event's own calendar if one matches. Only the first seven characters are parsed, so
			// "#3366CCFF" becomes "#3366CC", and a shorter string throws.
			var color = Color.parseColor(vm.getSelectedCalendar().color.substring(0,7))
			for (calendar in vm.calendars) if(calendar.calendar_uri == c.calendar_uri) color = Color.parseColor(calendar.color.substring(0,7))

			val calStart = Calendar.getInstance()
			// Timestamps are in seconds. Seconds and milliseconds are zeroed so that only the
			// minute and above count toward the days touched.
			calStart.timeInMillis = c.startTimeStampSeconds*1000
			calStart[Calendar.MILLISECOND] = 0
			calStart[Calendar.SECOND] = 0

			val calEnd = Calendar.getInstance()
			calEnd.timeInMillis = c.endTimeStampSeconds*1000
			calEnd[Calendar.MILLISECOND] = 0
			calEnd[Calendar.SECOND] = 0

			// Local calendar days the event touches. For example, 10:00 to 09:00 the next day
			// gives 2; 10:00 to 11:00 two days later gives 3 days.
			val diffInDays = calendarDaysTouched(calStart, calEnd)

			// Events from calendars outside the filter have their days cleared, which wipes
			// colours left by an earlier wider selection.
			if (showAll || equalCalendar) {
				if (diffInDays <= 1) {
					caldroidFragment.setBackgroundDrawableForDate( ColorDrawable(color), calStart.time)
				} else {
					var i = 0
					while (i < diffInDays) {
						// The first pass adds no days, so the start day itself is coloured. With
						// diffInDays 3 from the 10th, the 10th, 11th and 12th are coloured.
						// calStart is changed in place.
						calStart.add(Calendar.DAY_OF_MONTH, if(i==0)0 else 1)
						caldroidFragment.setBackgroundDrawableForDate( ColorDrawable(color), calStart.time)
						i++
					}
				}
			} else {
				if (diffInDays <= 1) {
					caldroidFragment.clearBackgroundDrawableForDate(calStart.time)
				} else {
					var i = 0L
					while (i < diffInDays) {
						// Same stepping as above, clearing instead of colouring.
						calStart.add(Calendar.DAY_OF_MONTH, if(i==0L)0 else 1)
						caldroidFragment.clearBackgroundDrawableForDate(calStart.time)
						i++
					}
				}
			}
		}
		// A single redraw after all dates have been set.
		caldroidFragment.refreshView()
	}
	
	private fun addEvent() {
		// adding an event needs a network connection
		if(!mvm.isNetworkAvailable) { openDataConnectionDialog(); return }

		val me = MailApp.getInstance().accountRepository.selectedAccount.me!!
		if (me.disabledFeatures.contains("Calendar")) {
			MailApp.getDialogHelper().showDisabledFeaturesDialog("Calendar", findNavController())
		} else {
			if (vm.calendars.isNotEmpty()) {
				val calendar = Calendar.getInstance()      // gets a calendar using the default time zone and locale.
				val calendarStart = Calendar.getInstance()  // gets a calendar using the default time zone and locale.
				// The new event starts one hour from now and ends at that same time. At 14:20,
				// start and end are both 15:20, and the first argument holds the current time.
				calendarStart.time = calendar.time
				calendarStart.add(Calendar.HOUR_OF_DAY, 1)
				val calendarEnd = Calendar.getInstance()  // gets a calendar using the default time zone and locale.
				calendarEnd.time = calendarStart.time

				val args = CalendarEventEditFragmentArgs(calendar.timeInMillis, calendarStart.timeInMillis, calendarEnd.timeInMillis, null)
				findNavController().navigate(R.id.calendarEventEditFragment, args.toBundle())
			} else {
				// Reached when the calendar list is empty, either because the request has not
				// completed or because it returned no calendars.
				showNoCalendarAvailableDialog()
			}
		}
	}

	private fun showNoCalendarAvailableDialog() {
		// Shows nothing if the fragment is not attached to an activity.
		activity?.let{
			val builder = AlertDialog.Builder(it)
			builder.setTitle(MailApp.get(R.string.no_calendar_available_dialog_title))
			builder.setMessage(MailApp.get(R.string.no_calendar_available_dialog_text))
			builder.setCancelable(false)
			builder.setPositiveButton(MailApp.get(R.string.ok), null)
			builder.create().show()
		}
	}

	private fun openDataConnectionDialog() {
		// A repeated tap while the dialog is still showing does nothing.
		if(alertDialog?.isShowing == true) return

		val builder = AlertDialog.Builder(activity)
		builder.setTitle(MailApp.get(R.string.no_internet_dialog_title))
		builder.setMessage(MailApp.get(R.string.calendar_no_internet_message, getString(R.string.app_name)))
		builder.setCancelable(false)
		builder.setPositiveButton(MailApp.get(R.string.ok), null)
		alertDialog = builder.create()
		alertDialog?.show()
	}

	private fun onEventChanged() {
		// Same guard as in onConfigurationChanged, because the listener can fire after state has
		// been saved.
		try { initCalendarView() }
		catch (e: java.lang.IllegalStateException) { e.printStackTrace() }
	}
}
