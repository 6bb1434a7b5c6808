/*
 * Displays the app's log file, filtered by category toggles in the options menu and by a free-text
 * field. readLog loads the lines from MyLog and calls showLog, which rebuilds the whole text from
 * the cached lines whenever a filter changes. A receiver registered while the view exists reloads
 * the log when the log-file-changed action arrives. Menu check states are saved in preferences
 * keyed by each item's title.
 */
package de.pelraro.android.mailapp.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.databinding.FragmentLogBinding

class LogFragment : Fragment() {

    private lateinit var binding: FragmentLogBinding

    /**
     * These stay null until onCreateOptionsMenu runs, and showLog treats a null item as a category
     * that is shown.
     */
    private var menuAds: MenuItem? = null
    private var menuAccount: MenuItem? = null
    private var menuNetwork: MenuItem? = null
    private var menuNavigation: MenuItem? = null
    private var menuLifeCycle: MenuItem? = null
    private var menuMails: MenuItem? = null
    private var menuWidget: MenuItem? = null

    /**
     * Holds the lines from the last read; showLog only reads this cache, so a filter change does
     * not reread the file.
     */
    var lines: ArrayList<String> = ArrayList()
    /**
     * Matched case-sensitively as a substring; an empty filter matches every line.
     */
    var filter: String = ""

    private val logReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            readLog() // refresh the list when the log file has changed
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true) // otherwise onCreateOptionsMenu() won't be called
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLogBinding.inflate(inflater, container, false)

        binding.clearLog.setOnClickListener {
            MyLog.clearLogFile()
        }

        binding.exportLog.setOnClickListener {
            MyLog.exportLogFile()
        }

        val intentFilter = IntentFilter("de.pelraro.android.mailapp.app_LOGFILE_CHANGED")
        // Registered here and unregistered in onDestroyView, so it lives as long as the view. Not
        // exporting it keeps broadcasts from other apps from reaching it.
        ContextCompat.registerReceiver(requireActivity(), logReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        binding.filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter = s.toString()
                showLog()
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must pair with the registration in onCreateView, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(logReceiver)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.log_filter, menu)

        menuAds = menu.findItem(R.id.log_filter_ads)
        menuAccount = menu.findItem(R.id.log_filter_account)
        menuNetwork = menu.findItem(R.id.log_filter_network)
        menuNavigation = menu.findItem(R.id.log_filter_navigation)
        menuLifeCycle = menu.findItem(R.id.log_filter_lifecycle)
        menuMails = menu.findItem(R.id.log_filter_mails)
        menuWidget = menu.findItem(R.id.log_filter_widget)

        // Every item in the menu is restored from a preference named after its title, and defaults
        // to checked, which means shown.
        for (menuItem in menu)
            menuItem.isChecked = MailApp.instance.prefs.getBoolean("log_filter_${menuItem.title}_checked", true)

        // Reading happens after the items exist, so the first display already applies the restored
        // category filters.
        readLog()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The check state is flipped here by hand, and the new state is saved under the same
        // title-based key that onCreateOptionsMenu reads.
        item.isChecked = !item.isChecked
        MailApp.instance.prefs.edit().putBoolean("log_filter_${item.title}_checked", item.isChecked).apply()
        showLog()
        return super.onOptionsItemSelected(item)
    }

    private fun readLog() {
        lines = MyLog.readFileLog()
        showLog()
    }

    private fun showLog() {
        // A flag is true when its category is unchecked, meaning lines of that category are
        // hidden.
        val filterAds = menuAds != null && !menuAds!!.isChecked
        val filterAccount = menuAccount != null && !menuAccount!!.isChecked
        val filterNetwork = menuNetwork != null && !menuNetwork!!.isChecked
        val filterNavigate = menuNavigation != null && !menuNavigation!!.isChecked
        val filterLifeCycle = menuLifeCycle != null && !menuLifeCycle!!.isChecked
        val filterMails = menuMails != null && !menuMails!!.isChecked
        val filterWidget = menuWidget != null && !menuWidget!!.isChecked

        var result = ""
        for (line in lines) {
            // Lines are split into time---caller or time---caller---message. Lines with fewer than
            // two parts are skipped; with more than three parts, only the caller is matched and
            // shown.
            val tokens = line.split("---")
            if (tokens.size < 2) continue

            val time = tokens[0]
            val caller = tokens[1]

            val isLifeCycle =
                caller.endsWith("::onCreate") ||
                caller.endsWith("::onResume") ||
                caller.endsWith("::onPause") ||
                caller.endsWith("::onDestroy") ||
                caller.contains("AppLogService")

            val isMails =
                caller.startsWith("MailList") ||
                caller.startsWith("MailRepository")

            val isWidget =
                caller.startsWith("WidgetService") ||
                caller.startsWith("WidgetProvider") ||
                caller.startsWith("WidgetConfigActivity") ||
                caller.startsWith("AppWidgetAlarm")

            // A line is kept only if it belongs to no hidden category. For example, with Network
            // unchecked, "NetworkController::load" is dropped even if it matches the text. In the
            // account check, && binds tighter than ||, so both account conditions must fail for
            // the line to stay.
            if ((!filterMails || !isMails) &&
                (!filterWidget || !isWidget) &&
                (!filterLifeCycle || !isLifeCycle) &&
                (!filterNetwork || !caller.contains("NetworkController")) &&
                (!filterNavigate || !caller.contains("MainActivity::onNavigate")) &&
                (!filterAds || !caller.contains("AdManager")) &&
                (!filterAccount || !caller.contains("AccountRepository") && !caller.startsWith("Account::"))) {

                if (tokens.size == 3) {
                    // Each "<br>" in a message becomes a newline plus two tabs, which indents the
                    // continuation lines under the entry.
                    val tag = tokens[2].replace("<br>", "\n\t\t")
                    if (filter.isEmpty() ||
                        caller.contains(filter) ||
                        tag.contains(filter)) {
                        // "::" becomes a newline, so "MailList::onResume" prints its class on one
                        // line and its method on the next.
                        result += time + " " + caller.replace("::", "\n") + "\t" + tag + "\n\n"
                    }
                }
                else if (filter.isEmpty() || caller.contains(filter)) {
                    result += time + " " + caller.replace("::", "\n") + "\n\n"
                }
            }
        }

        binding.log.text = result
    }
}
