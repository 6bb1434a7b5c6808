/*
 * Maps the app's abstract PresentationDestination values and incoming launch intents onto
 * Navigation component calls against the activity's NavHostFragment, and keeps the bottom
 * navigation bar's selected tab in step with the screen shown. navigateStartUp reads the launch
 * intent and chains public navigateTo calls, which build typed argument bundles and hand them to
 * the private navigateTo(Int, Bundle?, NavOptions?). That private overload skips the call when the
 * target is already on screen, and after a real navigation runs tabletNavigation to fill the
 * tablet detail pane. onNavDestinationSelected and onNavDestinationReselected handle bottom bar
 * taps, keeping a separately saved back stack per tab.
 */
package de.pelraro.android.mailapp.nav

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.ContactDetailsFragmentArgs
import de.pelraro.android.mailapp.addressbook.NewContactFragmentArgs
import de.pelraro.android.mailapp.addressbook.PickContactDetailsFragmentArgs
import de.pelraro.android.mailapp.addressbook.PickContactFragmentArgs
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.calendar.CalendarCustomRecurrenceFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarDayFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarEventDetailFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarEventEditFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarEventReminderFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarRecurrenceEndFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarRecurrenceFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarSelectFragmentArgs
import de.pelraro.android.mailapp.calendar.CalendarTransparencyFragmentArgs
import de.pelraro.android.mailapp.compose.sendFax.NewFaxFragmentArgs
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardAddressFragmentArgs
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardFragmentArgs
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardTextFragmentArgs
import de.pelraro.android.mailapp.compose.sendSms.NewSmsFragmentArgs
import de.pelraro.android.mailapp.login.LoginFragmentArgs
import de.pelraro.android.mailapp.mails.folders.MailSubFolderFragmentArgs
import de.pelraro.android.mailapp.mails.folders.PickMailFolderFragmentArgs
import de.pelraro.android.mailapp.mails.list.MailListFragmentArgs
import de.pelraro.android.mailapp.mails.maildetails.AddToContactFragmentArgs
import de.pelraro.android.mailapp.mails.maildetails.AttachmentPreviewFragmentArgs
import de.pelraro.android.mailapp.mails.maildetails.MailDetailFragment
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.nav.PresentationDestination.*
import de.pelraro.android.mailapp.settings.AccountAddFragmentArgs
import de.pelraro.android.mailapp.settings.InfoWebViewFragmentArgs
import de.pelraro.android.mailapp.share.ShareFragmentArgs
import de.pelraro.android.mailapp.storage.details.OnlineStorageMetaDataFragmentArgs
import de.pelraro.android.mailapp.storage.filelist.OnlineStorageListFilesFragmentArgs
import de.pelraro.android.mailapp.storage.filelist.OnlineStoragePickFilesFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.OnlineStorageAddFolderFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.viewmodel.MailViewModel

/**
 * Both dependencies are Lazy and are only read through .value inside methods, so the mapper can be
 * built before the bottom bar or activity views exist, as long as no method is called before then.
 */
class DestinationMapper(
    private val navView: Lazy<BottomNavigationView>,
    private val activity: Lazy<FragmentActivity>,
) {
    /**
     * Looks up the NavHostFragment on every call instead of caching it; the cast fails if
     * R.id.nav_host_fragment is missing or holds another fragment type.
     */
    fun getNavController(): NavController {
        val host = activity.value.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController
    }

    /**
     * True for SEND, SEND_MULTIPLE and VIEW; an intent with a null action is never treated as a
     * share.
     */
    fun isShareAction(intent: Intent): Boolean {
        val action = intent.action
        return action != null && (action == Intent.ACTION_SEND_MULTIPLE || action == Intent.ACTION_SEND
                || action == Intent.ACTION_VIEW)
    }

    /**
     * Chooses the first screen from the launch intent: share intents first, then mail-open actions
     * from widgets or notifications, then the new-mail, calendar and storage widget actions, and
     * finally the inbox. Widget actions are matched with startsWith, so any suffix after the
     * prefix is accepted.
     */
    fun navigateStartUp(account: Account, intent: Intent, mailViewModel: MailViewModel, showError: (AppError) -> Unit) {
        val navView = navView.value
        val activity = activity.value


        // A missing action becomes the empty string, which matches none of the prefixes below and
        // so falls through to the inbox default.
        val action = intent.action ?: ""
        if (isShareAction(intent)) {
            navigateTo(PresentationDestination.Share(intent))
        } else if (action.startsWith("widget_intent_openMail") || action == "NOTIFICATION_ACTION_OPEN_MAIL") {
            // Without a global UID, one is built as base64(folder) + "|" + uid.
            val folder = intent.extras?.getString("NOTIFICATION_FOLDER") ?: "INBOX"
            // Example: folder "INBOX" with uid "42" gives the Base64 of the UTF-8 bytes of
            // "INBOX", then "|42". NO_WRAP keeps the encoded part free of line breaks that would
            // otherwise split the id.
            val uid = intent.getStringExtra("uid")
            // Only the title shown to the user is localised; the raw folder name stays in use for
            // loading and for the encoded id.
            val folderName = if (folder == "INBOX") MailApp.get(R.string.inbox) else folder
            val globalUidEncoded = if (uid != null) {
                Base64.encodeToString(folder.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) + "|" + uid
            } else {
                null
            }
            // An explicit NOTIFICATION_GLOBAL_UID extra wins over the built id; with neither, the
            // empty string is used and later blocks the detail screen on phones.
            val globalUidWithDetails = intent.extras?.getString("NOTIFICATION_GLOBAL_UID") ?: globalUidEncoded ?: ""
            // The mail is requested from the view model before any screen change, so the detail
            // screen can find it once opened.
            mailViewModel.showMailFromWidgetOrNotification(account, folder, globalUidWithDetails, showError)
            // Mail öffnen (DetailView)
            navigateTo(R.id.nav_fragment_mail_folders)
            // Folders are pushed before the list so that going back from the list returns to the
            // folder overview.
            navigateTo(R.id.nav_fragment_mail_list, MailListFragmentArgs(folder, folderName).toBundle())
            // The tab is only set when it differs, so an already selected tab is not set again.
            if (navView.selectedItemId != R.id.nav_fragment_mail_folders) {
                navView.selectedItemId = R.id.nav_fragment_mail_folders
            }
            // On tablets the detail screen is not pushed; tabletNavigation places a
            // MailDetailFragment in the side container instead when the list is opened.
            if (!activity.resources.getBoolean(R.bool.isTablet)) {
                if(globalUidWithDetails != "") {
                    navigateTo(R.id.mailDetailsFragment)
                }
            }
        } else if (action.startsWith("widget_intent_newMail")) {
            navigateTo(PresentationDestination.NewMail(ComposeData(isIgnoreWidgetFilter = true)))
        } else if (action.startsWith("widget_intent_calendar")) {
            // The calendar is opened through the tab logic so it gets the same saved back stack as
            // a tap on that tab.
            onNavDestinationSelected(R.id.nav_fragment_calendar)
            navView.selectedItemId = R.id.nav_fragment_calendar
        } else if (action.startsWith("widget_intent_onlinestorage")) {
            // Navigates to the storage file list while the tab set below is the storage folders
            // item.
            onNavDestinationSelected(R.id.nav_fragment_storage_files)
            navView.selectedItemId = R.id.nav_fragment_storage_folders
        } else {
            // Default start: the folders tab is selected first, then folders and the inbox list
            // are stacked in that order.
            navView.selectedItemId = R.id.nav_fragment_mail_folders // defaults to inbox
            navigateTo(PresentationDestination.MailFolders)
            navigateTo(PresentationDestination.ListMails(MailApp.get(R.string.inbox), "INBOX"))
        }
    }

    /**
     * Handles a bottom bar tab selection. Single-top avoids a second copy of a tab's screen, and
     * popping to the graph's start destination with saveState while restoreState is on lets each
     * tab keep its own back stack across switches. Returns false when the ID cannot be reached.
     */
    fun onNavDestinationSelected(itemId: Int): Boolean {
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)

        builder.setEnterAnim(androidx.navigation.ui.R.animator.nav_default_enter_anim)
            .setExitAnim(androidx.navigation.ui.R.animator.nav_default_exit_anim)
            .setPopEnterAnim(androidx.navigation.ui.R.animator.nav_default_pop_enter_anim)
            .setPopExitAnim(androidx.navigation.ui.R.animator.nav_default_pop_exit_anim)

        // The start destination is resolved through nested graphs, so the pop target is a real
        // screen and not a graph node.
        val startDestination = getNavController().graph.findStartDestination()
        builder.setPopUpTo(startDestination.id, inclusive = false, saveState = true)

        val options = builder.build()
        // NavController.navigate throws IllegalArgumentException when the ID is not reachable from
        // the current destination; that case is logged and reported as false instead of crashing.
        return try {
            getNavController().navigate(itemId, null, options)
            // Return true only if a destination with the ID is found in the current destination's hierarchy.
            getNavController().currentDestination?.hierarchy?.any {
                it.id == itemId
            } ?: false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Converts each destination into a destination ID plus a bundle from its generated Args class.
     * Any destination type not matched below ends in UnhandledDestinationException.
     */
    fun navigateTo(input: PresentationDestination) {
        when (input) {
            PresentationDestination.Back -> {
                // navigateUp returns false when the current screen has no parent in the back
                // stack.
                if (!getNavController().navigateUp()) {
                    // No path to go up: move the task to the background.
                    activity.value.moveTaskToBack(true)
                }
            }
            PresentationDestination.Onboarding -> {
                navigateTo(R.id.onboardingFragment)
            }
            is PresentationDestination.Share -> {
                navigateTo(R.id.shareFragment, ShareFragmentArgs(input.intent).toBundle())
            }
            is PresentationDestination.LoginScreen -> {
                // Popping up to nav_graph inclusively clears the whole back stack, so Back from
                // the login screen cannot return to screens shown before it.
                navigateTo(
                    R.id.nav_fragment_login,
                    LoginFragmentArgs(input.intent).toBundle(),
                    NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
                )
            }
            PresentationDestination.MailFolders -> navigateTo(R.id.nav_fragment_mail_folders)
            // Same as MailFolders, but also moves the bottom bar back to the folders tab when
            // another tab was selected.
            PresentationDestination.BackToMailFolders -> {
                navigateTo(R.id.nav_fragment_mail_folders)
                if (navView.value.selectedItemId != R.id.nav_fragment_mail_folders) {
                    navView.value.selectedItemId = R.id.nav_fragment_mail_folders
                }
            }
            is PresentationDestination.ShowMail -> {
                navigateTo(R.id.mailDetailsFragment)
            }
            is AccountChange -> {
                // Unlike ListMails, the third argument is always null here, so a list opened after
                // an account change never carries a search value.
                val args = MailListFragmentArgs(input.folderGlobalName, input.title, null)

                // Clears the entire back stack before rebuilding folders and then list, so no
                // screen of the previous account stays reachable with Back.
                getNavController().popBackStack(R.id.nav_graph, true)
                navigateTo(R.id.nav_fragment_mail_folders)
                navigateTo(R.id.nav_fragment_mail_list, args.toBundle())

                if (navView.value.selectedItemId != R.id.nav_fragment_mail_folders) {
                    navView.value.selectedItemId = R.id.nav_fragment_mail_folders
                }
            }
            is PresentationDestination.ListMails -> {
                // The folders tab is marked after the list is opened, so the bar matches the mail
                // section whichever tab started the navigation.
                val args = MailListFragmentArgs(input.folderGlobalName, input.title, input.globalSearch)
                navigateTo(R.id.nav_fragment_mail_list, args.toBundle())
                if (navView.value.selectedItemId != R.id.nav_fragment_mail_folders) {
                    navView.value.selectedItemId = R.id.nav_fragment_mail_folders
                }
            }
            is PresentationDestination.ShowMailSubfolder -> {
                val args = MailSubFolderFragmentArgs(
                    input.title,
                    input.startActionMode,
                    input.currentFolder,
                    input.parentFolder,
                )
                navigateTo(R.id.mailSubFolderFragment, args.toBundle())
            }
            is PresentationDestination.PickMailFolder -> {
                val args = PickMailFolderFragmentArgs(input.excludeFolders)
                navigateTo(R.id.nav_dialog_pick_mail_folder, args.toBundle())
            }
            is PresentationDestination.PreviewAttachment -> {
                val args = AttachmentPreviewFragmentArgs(input.folderName, input.uid, input.attachment)
                navigateTo(R.id.attachmentPreviewFragment, args.toBundle())
            }
            PresentationDestination.ContactPhoto -> {
                navigateTo(R.id.photoFragment)
            }
            PresentationDestination.Calendar -> {
                navigateTo(R.id.nav_fragment_calendar)
            }
            is AddToContact -> {
                val args = AddToContactFragmentArgs(input.email, input.displayName)
                navigateTo(R.id.addMailFragment, args.toBundle())
            }
            is PickContactFromList -> {
                val args = PickContactFragmentArgs(
                    input.pickContact,
                    input.addMailToContact,
                    input.onlyWithAdress,
                    input.onlyWithMail,
                )
                navigateTo(R.id.nav_dialog_pick_contact_from_list, args.toBundle())
            }
            is NewContact -> {
                val args = NewContactFragmentArgs(
                    input.title,
                    input.editContactWithMail,
                    input.newContactWithMail,
                    input.mEmailData,
                    input.edit,
                )
                navigateTo(R.id.nav_fragment_contact_new, args.toBundle())
            }
            is ShowContactDetails -> {
                val args = ContactDetailsFragmentArgs(input.isMailDeContact)
                navigateTo(R.id.nav_fragment_contact_details, args.toBundle())
            }
            is PickContactDetails -> {
                val args = PickContactDetailsFragmentArgs(input.isMailDeContact)
                navigateTo(R.id.nav_dialog_pick_contact_details, args.toBundle())
            }
            is EditEvent -> {
                val event = input.eventObject
                // The recurrence rule is taken from the event; with no event, both the event and
                // rrule arguments are null.
                val args = CalendarEventEditFragmentArgs(input.startDate, input.endDate, input.lastRepeatDate, event, event?.rrule)
                navigateTo(R.id.calendarEventEditFragment, args.toBundle())
            }
            is SelectCalendar -> {
                val args = CalendarSelectFragmentArgs(input.currentCalendarUri).toBundle()
                navigateTo(R.id.calendarSelectFragment, args)
            }
            is ShowEventDetails -> {
                val args = CalendarEventDetailFragmentArgs(input.eventObject)
                navigateTo(R.id.calendarEventDetailFragment, args.toBundle())
            }
            is PresentationDestination.EditEventRecurrence -> {
                val args = CalendarRecurrenceFragmentArgs(input.event).toBundle()
                navigateTo(R.id.calendarRecurrenceFragment, args)
            }
            is PresentationDestination.EditEventReminder -> {
                val args = CalendarEventReminderFragmentArgs(input.editReminder).toBundle()
                navigateTo(R.id.calendarEventReminderFragment, args)
            }
            is PresentationDestination.EditEventRecurrenceEnd -> {
                val args = CalendarRecurrenceEndFragmentArgs(input.event).toBundle()
                navigateTo(R.id.calendarRecurrenceEndFragment, args)
            }
            is PresentationDestination.EditEventCustomRecurrence -> {
                val args = CalendarCustomRecurrenceFragmentArgs(input.event).toBundle()
                navigateTo(R.id.calendarCustomRecurrenceFragment, args)
            }
            is PresentationDestination.EditEventTransparency -> {
                val args = CalendarTransparencyFragmentArgs(input.transparency).toBundle()
                navigateTo(R.id.calendarTransparencyFragment, args)
            }
            is ShowCalendarDay -> {
                navigateTo(R.id.calendarDayFragment, CalendarDayFragmentArgs(input.date.time).toBundle())
            }
            is StorageFolders -> {
                // Pops any existing storage folders entry, including itself, before pushing a new
                // one, so at most one copy stays on the stack. When it is already the current
                // screen, the private navigateTo skips the call entirely.
                val navBuilder = NavOptions.Builder()
                navBuilder.setPopUpTo(R.id.nav_fragment_storage_folders, true)
                navigateTo(R.id.nav_fragment_storage_folders, null, navBuilder.build())
            }
            is EditStorageFolder -> {
                // The folder's own name is passed as a separate first argument next to the folder
                // object.
                val args = OnlineStorageAddFolderFragmentArgs(input.folder.name, input.folder, input.parent)
                navigateTo(R.id.nav_fragment_storage_folder_add, args.toBundle())
            }
            is PickStorageFile -> {
                val args = OnlineStoragePickFilesFragmentArgs(input.folder, input.choose)
                navigateTo(R.id.nav_dialog_storage_files, args.toBundle())
            }
            is ListStorageFiles -> {
                val args = OnlineStorageListFilesFragmentArgs(input.title, input.folder, input.choose)
                navigateTo(R.id.nav_fragment_storage_files, args.toBundle())
            }
            is PickStorageFolder -> {
                val args = OnlineStoragePickFolderFragmentArgs(
                    input.choose,
                    input.pickFile,
                    input.pickFolder,
                    input.disabledFolders,
                )
                navigateTo(R.id.nav_dialog_storage_folders, args.toBundle())
            }
            is ShowStorageFile -> {
                val args = OnlineStorageMetaDataFragmentArgs(input.filename, input.folderObject, input.file)
                navigateTo(R.id.nav_fragment_storage_meta, args.toBundle())
            }

            // Destinations without arguments map straight to a destination ID.
            SetPin -> navigateTo(R.id.nav_fragment_settings_pin_input)
            ConsentScreen -> navigateTo(R.id.nav_fragment_consent)
            Logging -> navigateTo(R.id.nav_fragment_log)
            Balance -> navigateTo(R.id.nav_fragment_credit)
            is AddAccount -> {
                val args = AccountAddFragmentArgs(input.addAccount)
                navigateTo(R.id.nav_fragment_settings_account_edit, args.toBundle())
            }
            AccountSettings -> navigateTo(R.id.nav_fragment_settings_account)
            EmailDisplaySettings -> navigateTo(R.id.nav_fragment_settings_email_display)
            AppearanceSettings -> navigateTo(R.id.nav_fragment_settings_appearance)
            SignatureSettings -> navigateTo(R.id.nav_fragment_settings_signature)
            PushSettings -> navigateTo(R.id.nav_fragment_settings_push)
            AccountInfoSettings -> navigateTo(R.id.nav_fragment_settings_account_info)
            PurchaseSettings -> navigateTo(R.id.nav_fragment_settings_purchase)
            ListSettings -> navigateTo(R.id.nav_fragment_settings_list)
            EmailPreviewSettings -> navigateTo(R.id.nav_fragment_settings_email_preview)
            PinProtectSettings -> navigateTo(R.id.nav_fragment_settings_pin_protect)
            PgpSettings -> navigateTo(R.id.nav_fragment_settings_pgp)
            Feedback -> navigateTo(R.id.nav_fragment_settings_feedback)
            Info -> navigateTo(R.id.nav_fragment_settings_info)
            is InfoDetails -> {
                val args = InfoWebViewFragmentArgs(input.position, input.dialog)
                navigateTo(R.id.nav_dialog_settings_info_web, args.toBundle())
            }
            Debug -> navigateTo(R.id.nav_fragment_settings_debug)
            is NewMail -> {
                val args = NewMailFragmentArgs(input.composeData)
                navigateTo(R.id.newMailFragment, args.toBundle())
            }
            is NewSms -> {
                val args = NewSmsFragmentArgs(input.to, input.body, input.share).toBundle()
                navigateTo(R.id.nav_fragment_new_sms, args)
            }
            is NewFax -> {
                val args = NewFaxFragmentArgs(input.to, input.fileName, input.body, input.sendStorageFile, input.share).toBundle()
                navigateTo(R.id.nav_fragment_new_fax, args)
            }
            is NewPostcard -> {
                val args = NewPostcardFragmentArgs(input.to, input.fileName, input.body, input.share).toBundle()
                navigateTo(R.id.nav_fragment_new_postcard, args)
            }
            is EditPostcardText -> {
                val args = NewPostcardTextFragmentArgs(input.text)
                navigateTo(R.id.newPostcardTextFragment, args.toBundle())
            }
            is EditPostcardAddress -> {
                val args = NewPostcardAddressFragmentArgs(input.name, input.street, input.city, input.country)
                navigateTo(R.id.newPostcardAddressFragment, args.toBundle())
            }
            PresentationDestination.SelectCountry -> {
                navigateTo(R.id.countryFragment)
            }
            else -> throw UnhandledDestinationException(input)
        }
    }

    /**
     * Central step for all navigation here: the call is skipped when the target is already the
     * current destination, so repeated taps or repeated startup calls do not stack duplicates.
     * Example: calling MailFolders twice in a row navigates once. tabletNavigation runs only after
     * a real navigation.
     */
    private fun navigateTo(destinationId: Int, args: Bundle? = null, navOption: NavOptions? = null) {
        // A null current destination, as before the graph has shown anything, always lets the
        // navigation through.
        if (getNavController().currentDestination == null || getNavController().currentDestination!!.id != destinationId) {
            getNavController().navigate(destinationId, args, navOption)
            tabletNavigation(destinationId)
        }
    }

    /**
     * On tablets, opening the folder overview or the mail list also fills the detail container
     * with a MailDetailFragment, unless one is already there or no account is selected. The
     * activity must be a MainActivity, or the cast fails.
     */
    private fun tabletNavigation(destinationId: Int) {
        val mainActivity = activity.value as MainActivity
        if (mainActivity.resources.getBoolean(R.bool.isTablet)) {
            val isMailScreen = destinationId == R.id.nav_fragment_mail_folders ||
                    destinationId == R.id.nav_fragment_mail_list
            val detailFragment = mainActivity.supportFragmentManager.findFragmentById(R.id.tabletDetailContainer)
            val isDetailScreen = detailFragment is MailDetailFragment
            // Checking the fragment already in the container keeps a shown mail from being
            // replaced each time folders or the list is opened again.
            if (isMailScreen && !isDetailScreen) {
                // Without a selected account the container is left as it is.
                if (mainActivity.vm.selectedAccount == null) {
                    return
                }
                val f = MailDetailFragment()
                // The fragment is tagged with its class's simple name, so it can be found by tag
                // as well as by container ID.
                mainActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.tabletDetailContainer, f, MailDetailFragment::class.java.simpleName)
                    .commit()
            }
        }
    }

    /**
     * A second tap on the current tab pops that tab's stack back to its root screen; inclusive is
     * false, so the root stays. Item IDs not listed are ignored.
     */
    fun onNavDestinationReselected(item: MenuItem) {
        when(item.itemId) {
            R.id.nav_fragment_mail_folders -> {
                getNavController().popBackStack(R.id.nav_fragment_mail_folders, false)
            }
            R.id.nav_fragment_contacts -> {
                getNavController().popBackStack(R.id.nav_fragment_contacts, false)
            }
            R.id.nav_fragment_calendar -> {
                getNavController().popBackStack(R.id.nav_fragment_calendar, false)
            }
            R.id.nav_fragment_storage_folders -> {
                getNavController().popBackStack(R.id.nav_fragment_storage_folders, false)
            }
            R.id.nav_fragment_settings -> {
                getNavController().popBackStack(R.id.nav_fragment_settings, false)
            }
        }
    }
}
