package de.pelraro.android.mailapp.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.databinding.ActivityWidgetConfigBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

/**
 * Opened by the launcher when a widget is placed: the user picks the account whose inbox the
 * widget shows. The choice is stored as "keyButtonText<id>" in the "prefs" file, where
 * WidgetProvider and WidgetService read it.
 */
class WidgetConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWidgetConfigBinding
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving without saving cancels the placement of the widget.
        setResult(RESULT_CANCELED)

        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_widget_config)

        val emails = MailApp.instance.accountRepository.loggedInAccounts.map { it.email }
        binding.accounts.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, emails)

        binding.buttonSave.setSafeOnClickListener {
            val email = binding.accounts.selectedItem as String? ?: return@setSafeOnClickListener
            MyLog.d("widget $appWidgetId shows $email")
            getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("keyButtonText$appWidgetId", email).apply()

            // Lets WidgetProvider draw the widget for the chosen account.
            MailApp.instance.updateWidget()

            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
            finish()
        }
    }
}
