/*
 * Hosts the main screen: a toolbar, a bottom navigation bar, a floating action button and a nested
 * navigation host whose controller drives every child screen. onCreateView inflates the binding,
 * wires the button to a popup of compose actions, then sets up navigation; on a fresh start
 * navigate reads the launching activity's intent and opens the matching screen. Each destination
 * change passes through onNavigate, which sets the toolbar, navbar, divider and button state
 * through mvm and, on tablets, switches between one and two columns. navController and binding are
 * lateinit and are set in onCreateView before any of the listeners can fire.
 */
package de.pelraro.android.mailapp.app

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.databinding.DialogFabBinding
import de.pelraro.android.mailapp.databinding.FragmentMainBinding
import de.pelraro.android.mailapp.mails.list.MailListFragmentArgs
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class MainFragment : MailDeFragment() {
    /**
     * Set once the inbox list has been opened from args.showMailList, so a later call to navigate
     * in this instance does not push it a second time.
     */
    private var listShown = false
    val args: MainFragmentArgs by navArgs()
    private lateinit var navController: NavController
    private lateinit var binding: FragmentMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MailApp.getInstance().checkTheme()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        // Hands mvm to the layout's binding variable; onNavigate later updates mvm.
        binding.vm = mvm

        initFab()
        // Runs after initFab; the button listener only reads navController on click, by which time
        // initNavigation has assigned it.
        initNavigation(savedInstanceState)

        return binding.root
    }
    private fun initNavigation(savedInstanceState: Bundle?) {
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setSupportActionBar(binding.toolbar)

        // Makes the navbar visible before going up; onNavigate then runs for the new destination
        // and hides it again if that destination is one without a navbar.
        binding.toolbar.setNavigationOnClickListener { v ->
            mvm.setNavbarVisible(true)
            navController.navigateUp()
        }

        mvm.setTitleSetter {
            binding.toolbar.title = it
        }

        // The cast fails if the inflated layout lacks this child NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment_mainfragment) as NavHostFragment
        navController = navHostFragment.navController

        navController.addOnDestinationChangedListener { _: NavController?, destination: NavDestination, _: Bundle? ->
            onNavigate(
                destination
            )
        }
        mainActivity.setSubController(navController)

        // These five destinations count as top level, so the action bar shows no up arrow on them.
        val topLevelDestinations = setOf(
            R.id.nav_fragment_mailfolders,
            R.id.nav_fragment_contacts,
            R.id.nav_fragment_calendar,
            R.id.nav_fragment_storage,
            R.id.nav_fragment_settings
        )
        // No openable drawer layout is given, and the fallback returns false, so going up from the
        // graph's start does nothing more.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        (this.requireActivity() as AppCompatActivity).setupActionBarWithNavController(navHostFragment.navController, appBarConfiguration)
        binding.navView.setupWithNavController(navHostFragment.navController)
        // Replaces the selection listener installed by setupWithNavController; the item is checked
        // first, then the result of onNavDestinationSelected is returned.
        binding.navView.setOnItemSelectedListener { item: MenuItem ->
            item.isChecked = true
            NavigationUI.onNavDestinationSelected(
                item!!, navHostFragment.navController
            )
        }
        // Reselecting a tab pops back to that tab's root, keeping the root (inclusive false).
        // Example: mail list opened above mail folders, mail tab tapped again, back to mail
        // folders. Other item ids do nothing.
        binding.navView.setOnItemReselectedListener { item: MenuItem ->
            if (item.itemId == R.id.nav_fragment_mailfolders) {
                navHostFragment.navController.popBackStack(R.id.nav_fragment_mailfolders, false)
            }
            if (item.itemId == R.id.nav_fragment_contacts) {
                navHostFragment.navController.popBackStack(R.id.nav_fragment_contacts, false)
            }
            if (item.itemId == R.id.nav_fragment_calendar) {
                navHostFragment.navController.popBackStack(R.id.nav_fragment_calendar, false)
            }
            if (item.itemId == R.id.nav_fragment_storage) {
                navHostFragment.navController.popBackStack(R.id.nav_fragment_storage, false)
            }
            if (item.itemId == R.id.nav_fragment_settings) {
                navHostFragment.navController.popBackStack(R.id.nav_fragment_settings, false)
            }
        }

        // Only on first creation; after recreation the nav host restores its own back stack, and
        // navigating again would push a duplicate screen.
        if (savedInstanceState == null) {
            navigate()
        }
    }

    private fun navigate() {
        val intent = requireActivity().intent
        // A null action becomes an empty string, so none of the prefix checks below match it.
        val intentAction = if (intent.action != null) intent.action!! else ""
        if (requireActivity().isFinishing) {
            return
        }
        // Checked in order: share actions first, then the widget and notification actions, and
        // only when none matches does the showMailList argument apply.
        if (this.isShareAction(intent)) {
            // Sharing needs a logged-in account. With none, a message is shown instead of navigating.
            if (MailApp.getInstance().accountRepository.loggedInAccounts.isEmpty()) {
                //Keinen Account Angemeldet
                Toast.makeText(requireContext(), getString(R.string.logged_out_message, getString(R.string.app_name)), Toast.LENGTH_LONG).show()
            } else {
                navController.navigate(R.id.shareFragment)
            }
        } else if (intentAction.startsWith("widget_intent_openMail") || (intentAction == "NOTIFICATION_ACTION_OPEN_MAIL")) {
            // The open-mail widget actions and the notification action open the same inbox list as
            // the inbox widget action.
            val mailListFragmentArgs = MailListFragmentArgs(
                    getString(R.string.inbox),
                    "INBOX"
            ).toBundle()
            navController.navigate(R.id.nav_fragment_mail_list, mailListFragmentArgs)
        } else if (intentAction.startsWith("widget_intent_inbox")) {
            val mailListFragmentArgs = MailListFragmentArgs(
                    getString(R.string.inbox),
                    "INBOX"
            ).toBundle()
            navController.navigate(R.id.nav_fragment_mail_list, mailListFragmentArgs)

        } else if (intentAction.startsWith("widget_intent_newMail")) {
            // Opens a new mail with everything null or empty except the two false flags and the
            // last flag, which is true.
            val newMailFragmentArgs = NewMailFragmentArgs(
                null,
                null,
                null,
                null,
                null,
                arrayOf(),
                null,
                false,false,
                null,
                null,
                true
            ).toBundle()
            navController.navigate(R.id.newMailFragment, newMailFragmentArgs)
        } else if (intentAction.startsWith("widget_intent_calendar")) {
            navController.navigate(R.id.nav_fragment_calendar)
        } else if (intentAction.startsWith("widget_intent_onlinestorage")) {
            navController.navigate(R.id.nav_fragment_storage)
        } else {
            // With no recognised action, the inbox opens only if the navigation argument asks for
            // it and it has not been opened yet.
            if (args.showMailList && !listShown) {
                listShown = true
                val mailListFragmentArgs = MailListFragmentArgs(
                        getString(R.string.inbox),
                        "INBOX"
                ).toBundle()
                navController.navigate(R.id.nav_fragment_mail_list, mailListFragmentArgs)
            }
        }
    }

    private fun initFab() {
        val fab = binding.fabMenu
        fab.setSafeOnClickListener {
            onFabClicked()
        }
    }


    private fun onFabClicked() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireContext())

        // Inflated with no parent; setView attaches the root to the dialog.
        val popUpBinding = DialogFabBinding.inflate(inflater, null, false)

        dialogBuilder.setView(popUpBinding.root)

        val dialog = dialogBuilder.create()
        // The window is changed after show, so the background, gravity, flags and size below apply
        // to the dialog as displayed.
        dialog.show()

        val popUpWindow = dialog.window
        popUpWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = popUpWindow?.attributes

        // Anchors the popup at the bottom end corner; END follows the layout direction.
        params?.gravity = Gravity.BOTTOM or Gravity.END

        popUpWindow?.attributes = params

        popUpWindow?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // 320 by 250 dp converted to pixels; at a density of 2.0 this gives 640 by 500, and toInt
        // truncates any fraction.
        val width =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, resources.displayMetrics)
        val height =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250f, resources.displayMetrics)
        popUpWindow?.setLayout(width.toInt(), height.toInt())

        // A tap on the popup's background closes it without navigating.
        popUpBinding.root.setSafeOnClickListener { dialog.dismiss() }

        // With the resource flag false the fax button is GONE, so its listener below can never
        // fire.
        val canSendFax = resources.getBoolean(R.bool.can_send_fax)
        popUpBinding.btnNewFax.visibility = if (canSendFax) View.VISIBLE else View.GONE

        // Every action button navigates first and then dismisses the dialog.
        popUpBinding.btnNewMail.setSafeOnClickListener {
            navController.navigate(
                    R.id.newMailFragment
            )
            dialog.dismiss()
        }
        popUpBinding.btnNewFax.setSafeOnClickListener {
            navController.navigate(R.id.nav_fragment_new_fax)
            dialog.dismiss()
        }
        popUpBinding.btnNewSms.setSafeOnClickListener {
            navController.navigate(R.id.nav_fragment_new_sms)
            dialog.dismiss()
        }
        popUpBinding.btnNewPostcard.setSafeOnClickListener {
            navController.navigate(R.id.nav_fragment_new_postcard)
            dialog.dismiss()
        }
    }

    private fun onNavigate(destination: NavDestination) {
        NavigationLogger.navigate("MainFragment", navController, destination)

        // Destinations on which the navbar and divider are hidden.
        val withoutNavbar = destination.id == R.id.shareFragment
                || destination.id == R.id.nav_fragment_storage_meta
                || destination.id == R.id.mailSubFolderFragment
                || destination.id == R.id.nav_fragment_storage_folder_add
                || destination.id == R.id.nav_fragment_contact_new
                || destination.id == R.id.mailDetailsFragment

        // The share screen alone also hides the toolbar.
        binding.toolbar.visibility = if (destination.id == R.id.shareFragment) View.GONE else View.VISIBLE
        // Subtitle is the selected account's address, or empty when no account is selected.
        binding.toolbar.subtitle = if(MailApp.getInstance().accountRepository.hasSelectedAccount())
            MailApp.getInstance().accountRepository.selectedAccount.email
        else
            ""

        // Posted to the main looper, so these updates run after the destination-change callback
        // returns rather than inside it.
        Handler(Looper.getMainLooper()).post {
            mvm.setNavbarVisible(!withoutNavbar)
            binding.divider.visibility = if (withoutNavbar) View.GONE else View.VISIBLE

            // A smaller set than the navbar one: storage meta, new contact and mail details keep
            // the button while hiding the navbar.
            val withoutFab = destination.id == R.id.shareFragment
                    || destination.id == R.id.mailSubFolderFragment
                    || destination.id == R.id.nav_fragment_storage_folder_add

            mvm.fabVisible.set(!withoutFab)
        }

        val isTablet = resources.getBoolean(R.bool.isTablet)
        val isMailDetailsFragment = destination.id == R.id.mailDetailsFragment

        if(isTablet) {
            // On tablets mail details hides the nested nav host entirely.
            binding.navHostFragmentMainfragment.visibility = if (isMailDetailsFragment) View.GONE else View.VISIBLE

            // Two columns only when the mail folders tab is selected or mail folders is the
            // destination. Example: contacts tab with a contacts destination gives oneColumnMode
            // true, guide 1.0 and a hidden details container; mail folders gives guide 0.3, so the
            // left pane takes 30 percent of the width.
            val oneColumnMode = !(binding.navView.selectedItemId == R.id.nav_fragment_mailfolders ||
                (destination.id == R.id.nav_fragment_mailfolders))

            // guideline and detailsFragContainer are nullable bindings, absent from some layout
            // variants; when missing, these steps are skipped.
            binding.guideline?.let { guideline ->
                val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                params.guidePercent = if (oneColumnMode) 1.0f else 0.3f

                guideline.layoutParams = params
            }

            binding.detailsFragContainer?.visibility = if (oneColumnMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * ACTION_VIEW is treated as a share too, so such intents also lead to the share screen.
     */
    private fun isShareAction(intent: Intent): Boolean {
        val intentAction = intent.action
        return intentAction != null && (intentAction == Intent.ACTION_SEND_MULTIPLE || intentAction == Intent.ACTION_SEND || intentAction == Intent.ACTION_VIEW)
    }
}
