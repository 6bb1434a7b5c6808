/*
 * Builds and shows the app's modal alert dialogs on an activity held through a WeakReference.
 * Every method has the same shape: it fetches the activity, does nothing if that activity has been
 * collected, and fills an AlertDialog.Builder with text looked up through MailApp. It then shows
 * the dialog and prints any exception instead of throwing it. All but showUnDecidedDialog make the
 * dialog non-cancelable, so it closes only through its buttons. Button actions run later, on the
 * dialog's click callback, and some of them reach back to the captured activity or to a passed
 * NavController.
 */
package de.pelraro.android.mailapp.utilities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import java.lang.ref.WeakReference

class DialogHelper(val context: WeakReference<Activity>) {

    fun showNoConnectionDialog() {
        // A null get() means the activity is gone, and the dialog is silently skipped.
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(MailApp.get(R.string.no_internet_dialog_title))
                builder.setMessage(MailApp.get(R.string.no_internet_dialog_message))
                builder.setCancelable(false)
                builder.setPositiveButton(MailApp.get(R.string.ok)) { dialogInterface, _ ->
                    try {
                        // Cancel is wrapped so that a failure while closing is swallowed inside
                        // the click handler.
                        dialogInterface.cancel()
                    } catch (_: Exception) {
                    }
                }
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When close is true, the single button ends the activity and removes its task; otherwise it
     * only dismisses the dialog.
     */
    fun showAppOutdatedDialog(message: String, close: Boolean) {
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                builder.setMessage(message)
                val buttonText = if (close) R.string.close_app else R.string.ok
                // The click handler runs after this method has returned, outside the surrounding
                // try, and uses the activity captured as it.
                builder.setNeutralButton(MailApp.get(buttonText)) { dialog, _ ->
                    dialog.cancel()
                    if (close) {
                        it.intent.action = Intent.ACTION_MAIN
                        it.finishAndRemoveTask()
                    }
                }
                builder.setCancelable(false)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showUploadErrorDialog(sendMultiple: Boolean) {
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(MailApp.get(R.string.upload_error_dialog_title))
                if (sendMultiple) {
                    builder.setMessage(MailApp.get(R.string.upload_files_error_dialog_message))
                } else {
                    builder.setMessage(MailApp.get(R.string.upload_file_error_dialog_message))
                }
                builder.setCancelable(false)
                // A null listener means the button only dismisses the dialog.
                builder.setNeutralButton(MailApp.get(R.string.ok), null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showNoFaxNumberErrorDialog() {
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(MailApp.get(R.string.sending_fax_impossible_dialog_title))
                builder.setMessage(MailApp.get(R.string.no_fax_number_given))
                builder.setCancelable(false)
                builder.setNeutralButton(MailApp.get(R.string.ok), null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showFaxErrorDialog() {
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(MailApp.get(R.string.sending_fax_impossible_dialog_title))
                builder.setMessage(MailApp.get(R.string.no_fax_number_given))
                builder.setCancelable(false)
                builder.setNeutralButton(MailApp.get(R.string.ok), null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showFileToBigErrorDialog() {
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(R.string.error)
                builder.setMessage(MailApp.get(R.string.pick_file_too_large))
                builder.setCancelable(false)
                builder.setNeutralButton(MailApp.get(R.string.ok), null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showInsufficientBalanceDialog() {
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(R.string.error)
                builder.setMessage(MailApp.get(R.string.insufficient_balance))
                builder.setCancelable(false)
                builder.setNeutralButton(MailApp.get(R.string.ok), null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showDisabledFeaturesDialog(feature: String, navController: NavController) {
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                // Any other feature string sets no message, which leaves a dialog with only
                // buttons.
                when (feature) {
                    "Calendar" -> {
                        builder.setMessage(MailApp.get(R.string.calendar_only_premium))
                    }
                    "OnlineStorage" -> {
                        builder.setMessage(MailApp.get(R.string.online_storage_only_premium))
                    }
                }
                builder.setCancelable(false)
                builder.setNegativeButton(MailApp.get(R.string.buy_premium_dialog_button_back), null)
                // The purchase button exists only when the can_buy_premium resource is true;
                // otherwise the back button is the only way out of this non-cancelable dialog.
                if (MailApp.getInstance().resources.getBoolean(R.bool.can_buy_premium)) {
                    // Navigation runs on click, through the NavController passed in, not through
                    // the activity.
                    builder.setPositiveButton(MailApp.get(R.string.buy_premium_dialog_title)) { _, _ -> navController.navigate(R.id.nav_fragment_settings_billing) }
                }
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showUnDecidedDialog(){
        context.get()?.let {
            try {
                val builder = AlertDialog.Builder(it)
                // This dialog keeps the default cancelable setting, so back closes it without
                // opening the page.
                builder.setMessage(R.string.login_error_undecided)
                builder.setNeutralButton(R.string.login_now) { innerDialog, _ ->
                    innerDialog.cancel()
                    // The address comes from R.string.webmailer and is started as another activity
                    // in a new task. Pin protection is paused first, as FilePickHelper does before
                    // it hands control to another app.
                    val launch = Intent()
                    val url = MailApp.getInstance().resources.getString(R.string.webmailer)
                    launch.data = Uri.parse(url)
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
                    it.startActivity(launch)
                }
                builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
