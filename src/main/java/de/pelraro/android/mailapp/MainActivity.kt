/*
 * Hosts the app's single navigation graph and handles app-wide concerns around it: account
 * switching from notification or widget intents, the PIN gate, ads, the PGP service binding, push
 * registration and global error dialogs. Setup is split: onCreate obtains the view models,
 * registers the global error handler and prepares the window for PIN protection. onPostCreate then
 * runs checkLogin, initLayout and initMailStuff in that order, so the layout and nav controller
 * exist before onResume reads binding. The PIN gate hides rootLayout until its authorization
 * listener restores it, and backPressed treats a hidden rootLayout as a locked screen.
 */
package de.pelraro.android.mailapp

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.ogury.ed.OguryThumbnailAd
import com.ogury.ed.OguryThumbnailGravity
import dagger.hilt.android.AndroidEntryPoint
import de.pelraro.android.mailapp.addressbook.ContactCategory
import de.pelraro.android.mailapp.addressbook.ContactsViewModel
import de.pelraro.android.mailapp.api.ErrorHandler
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MainFragmentArgs
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.app.NavigationLogger
import de.pelraro.android.mailapp.databinding.ActivityMainBinding
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.maildetails.PGP
import de.pelraro.android.mailapp.mails.ogury.AdManager
import de.pelraro.android.mailapp.settings.PinMode
import de.pelraro.android.mailapp.settings.PinRepository
import de.pelraro.android.mailapp.share.ShareViewModel
import de.pelraro.android.mailapp.utilities.DialogHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), SharedPreferences.OnSharedPreferenceChangeListener,
	ErrorHandler.Interface {
	lateinit var binding: ActivityMainBinding
	private lateinit var vm: MainViewModel
	private lateinit var contactsVm: ContactsViewModel
	private lateinit var shareVm: ShareViewModel
	private lateinit var navController: NavController
	/**
	 * The setter gets its own JVM name because the generated setSubController(NavController?)
	 * would otherwise clash with the explicit setSubController(NavController) below, since
	 * nullability is erased on the JVM.
	 */
	@set:JvmName("subController")
	var subController: NavController? = null

	fun setSubController(controller: NavController) {
		subController = controller
	}

	/**
	 * Registered as a field initializer because registerForActivityResult must run before the
	 * activity reaches STARTED. The result overwrites the pushAllowed value that initMailStuff
	 * takes from areNotificationsEnabled.
	 */
	val requestPermissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission()
		) { isGranted: Boolean ->
			if (isGranted) {
				MailApp.instance.pushAllowed = true
			} else {
				MailApp.instance.pushAllowed = false
			}
		}

	/**
	 * Contacts are loaded only when the result reports the permission as granted; a denial leaves
	 * the device contacts unloaded.
	 */
	private val requestContactsPermissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission()
		) { isGranted: Boolean ->
			if (isGranted) {
				contactsVm.loadAndroidContacts()
			}
		}

	/**
	 * Undoes the onCancel branch passed in onResume: it leaves fullscreen and shows rootLayout
	 * again once the PIN is accepted.
	 */
	private val authListener = object : PinRepository.AuthorizationListener {
		override fun onAuthorized() {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
			binding.rootLayout.visibility = View.VISIBLE
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		installSplashScreen()

		contactsVm = ViewModelProvider(this)[ContactsViewModel::class.java]
		shareVm = ViewModelProvider(this)[ShareViewModel::class.java]
		vm = ViewModelProvider(this)[MainViewModel::class.java]

		ErrorHandler.setGlobalErrorHandler(this)

		// Lifecycle event payload; the saved state bundle is attached only on recreation, so a
		// cold start logs without it.
		val p = Bundle()
		p.putString("CurrentScreen", MyLog.getCurrentScreen())
		p.putString("Source", "$identity::onCreate")
		if (savedInstanceState != null) {
			p.putBundle("savedInstanceState", savedInstanceState)
		}
		p.putString("IntentAction", intent.action)
		MyLog.logEvent("lifecycle", p)

		// Held through a WeakReference so the app-wide static does not keep this activity alive
		// after it is destroyed.
		MailApp.dialogHelper = DialogHelper(WeakReference(this))

		//PIN Protection ?
		MailApp.instance.pinRepository.setupWindow(window)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		checkLogin()
		initLayout()
		initMailStuff()
	}

	/**
	 * Notification extras take precedence over widget extras. Each consumed extra is removed, so a
	 * later call on the same intent (for example after recreate) does not switch accounts again.
	 * If neither extra is present, switchAccount is called with null.
	 */
	private fun checkLogin() {

		val intent = intent
		shareVm.init(this, intent)

		var mail: String? = null
		if (intent.hasExtra("NOTIFICATION_MAIL_ACCOUNT")) {
			mail = intent.getStringExtra("NOTIFICATION_MAIL_ACCOUNT")
			MyLog.d(null, identity + "::checkLogin notification switch to: " + mail)
			intent.removeExtra("NOTIFICATION_MAIL_ACCOUNT")
		} else if (intent.hasExtra("WIDGET_SWITCH_ACCOUNT")) {
			mail = intent.getStringExtra("WIDGET_SWITCH_ACCOUNT")
			MyLog.d(null, identity + "::checkLogin widget switch to: " + mail)
			intent.removeExtra("WIDGET_SWITCH_ACCOUNT")
		}
		vm.switchAccount(mail)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		recreate() //need to recreate all styles/themes
	}

	/**
	 * Must run before anything reads binding or navController; onResume depends on
	 * binding.pinLayout and binding.rootLayout.
	 */
	private fun initLayout() {
		binding = DataBindingUtil.setContentView(
			this,
			R.layout.activity_main
		)
		val navHostFragment =
			supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity) as NavHostFragment
		navController = navHostFragment.navController
		navController
			.addOnDestinationChangedListener { controller, destination, arguments ->
				NavigationLogger.navigate("MainActivity", navController, destination)
			}

		// Handle Back Events correctly
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				backPressed(this)
			}
		})
	}

	private fun initMailStuff() {

		// Paired with onSharedPreferenceChanged, which reacts only to design keys.
		MailApp.instance.prefs.registerOnSharedPreferenceChangeListener(this)

		val notificationManager =
			getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		val areNotificationsEnabled =
			notificationManager.areNotificationsEnabled()
		MailApp.instance.pushAllowed = areNotificationsEnabled

		try {
			PGP.bindToPGPservice(this)
		} catch (re: RuntimeException) {
		} catch (ex: Exception) {
		} catch (err: Error) {
		}

		// AdManager calls back through these lambdas, which keep references to this activity's
		// view model and showAdThumbnail.
		AdManager.showLockInterstitial = { visible -> vm.lockInterstitialVisible.set(visible) }
		AdManager.showThumb = { thumb -> showAdThumbnail(thumb) }
	}

	/**
	 * Returns without showing anything unless an account is selected, it has a non-null me, and
	 * the account flags and the can_show_ads resource are all true.
	 */
	private fun showAdThumbnail(oguryThumbnailAd: OguryThumbnailAd) {
		if (!MailApp.instance.accountRepository.hasSelectedAccount()) {
			return
		}

		val account = MailApp.instance.accountRepository.selectedAccount.me ?: return
		val forceShow = MailApp.instance.resources.getBoolean(R.bool.can_show_ads)

		// show only if ads and thumbnail ads are enabled
		if (account.isShowAds && account.isShowThumbnailAd && forceShow) {
			oguryThumbnailAd
				.show(this, OguryThumbnailGravity.BOTTOM_LEFT, 16, 120)
		}
	}

	override fun onResume() {
		val p = Bundle()
		p.putString("CurrentScreen", MyLog.getCurrentScreen())
		p.putString("Source", "$identity::onResume")
		MyLog.logEvent("lifecycle", p)
		super.onResume()
		MailApp.instance.pinRepository.addAuthorizationListener(authListener)
		// Passing PinMode.CHECK asks for the PIN on every resume. The cancel lambda hides
		// rootLayout, which later makes back presses send the task to the background.
		MailApp.instance.pinRepository.onResume(this, PinMode.CHECK, binding.pinLayout, {
			// onCancel
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
			binding.rootLayout.visibility = View.GONE
		})

		//show interstitial after pin check
		if (AdManager.canShowInterstitial()) {
			AdManager.showInterstitial()
		} else {
			AdManager.mayShowInterstitial = false
		}
	}

	override fun onPause() {

		val p = Bundle()
		p.putString("CurrentScreen", MyLog.getCurrentScreen())
		p.putString("Source", "$identity::onPause")
		MyLog.logEvent("lifecycle", p)

		// Removed on pause, matching the add in onResume, so exactly one registration exists while
		// resumed.
		MailApp.instance.pinRepository.removeAuthorizationListener(authListener)
		super.onPause()
	}

	override fun onDestroy() {

		val p = Bundle()
		p.putString("CurrentScreen", MyLog.getCurrentScreen())
		p.putString("Source", "$identity::onDestroy")
		MyLog.logEvent("lifecycle", p)

		super.onDestroy()
		PGP.unbindFromPGPservice()
	}

	override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
		// Any key ending in "@design", e.g. "x@design", triggers a theme check; all other keys are
		// ignored.
		if (key != null && key.endsWith("@design")) {
			MailApp.instance.checkTheme()
		}
	}

	/**
	 * ANDROID and BOTH request device contacts, while APP and BOTH load the app address book, so
	 * BOTH does both.
	 */
	fun loadAddressBook(loadContactCategory: ContactCategory) {

		// contacts access (pausing pin)
		if (loadContactCategory == ContactCategory.ANDROID || loadContactCategory == ContactCategory.BOTH) {
			val hasPermission = ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.READ_CONTACTS
				) == PackageManager.PERMISSION_GRANTED

			// PIN protection is paused only when the system permission prompt will actually
			// appear.
			if (!hasPermission) {
				MailApp.instance.pinRepository.setPinProtectionPaused(true) }
			// Launched even when permission is already held; in that case the RequestPermission
			// contract returns granted at once, and the callback loads the contacts.
			requestContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
		}

		// app contacts
		if (loadContactCategory == ContactCategory.APP || loadContactCategory == ContactCategory.BOTH) {
			contactsVm.loadMailDeAdressbook(true)
		}
	}

	private fun getCensoredMail(selectedEmail: String): String {
		val mailIndex = selectedEmail.indexOf("@mail.")
		val domain = selectedEmail.substring(mailIndex)
		val user = selectedEmail.substring(0, mailIndex)
		val a = user.substring(0, 1)
		val b = user.substring(user.length - 1)
		return "$a...$b$domain"
	}

	fun hideKeyboard() {
		val view = currentFocus
		if (view != null) {
			val imm =
				getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}

	/**
	 * Returns silently when there is no account, no device token, or push is disabled for the
	 * account.
	 */
	fun activatePush(account: Account?) {
		if (account == null) return

		val deviceToken = MailApp.deviceToken
		if (deviceToken == null) {
			return
		}

		if(!MailApp.isPushEnabled(account)) return

		val oldDeviceToken = MailApp.oldDeviceToken
		// Example: oldDeviceToken "A" and deviceToken "B" sends "A" as the token to replace and
		// then clears it. If the old token is null or equal to the current one, null is sent and
		// nothing is cleared.
		val changeDeviceToken = oldDeviceToken != null && oldDeviceToken != deviceToken

		lifecycleScope.launch {
			MailApp.instance.accountRepository.activatePush(
					account,
					deviceToken,
					if (changeDeviceToken) oldDeviceToken else null,
					MailApp.getFolder(account),
				)

				// Cleared only after activatePush returns inside the coroutine, so a cancelled
				// coroutine keeps the old token for the next attempt.
				if (changeDeviceToken) {

					MailApp.oldDeviceToken = null
				}
		}
	}

	/**
	 * The child controller set via setSubController gets the first chance to navigate up. Only if
	 * it is absent or already at its root does the main controller try. The callback is disabled
	 * during that attempt and re-enabled afterwards so it stays active for later presses. If
	 * neither controller can go up, the task moves to the background instead of finishing.
	 */
	private fun backPressed(callback: OnBackPressedCallback) {
		if (binding.rootLayout.visibility == View.GONE) {
			moveTaskToBack(true)
		} else {
			if (subController == null || !subController!!.navigateUp()) {

				callback.isEnabled =
					false
				if (!navController.navigateUp()) {
					moveTaskToBack(true)
				}
				callback.isEnabled = true
			}
		}
	}

	/**
	 * With disablePinProtection true, the PIN is cleared and the secure and fullscreen window
	 * flags are dropped. Popping up to main_nav_graph inclusively empties the back stack, so back
	 * from login sends the task to the background.
	 */
	fun gotoLogin(disablePinProtection: Boolean) {
		if (disablePinProtection) {
			MailApp.instance.pinRepository.setPin("")
			MailApp.instance.pinRepository.setPinProtectionActive(false)
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
		}

		vm.showLogin = true
		navController.navigate(
			R.id.nav_fragment_login,
			null,
			NavOptions.Builder()
				.setPopUpTo(R.id.main_nav_graph, true).build()
		)
	}

	fun showConsent() {
		// Avoids pushing a second consent destination when it is already showing.
		if (navController.currentDestination == null || navController.currentDestination!!.id != R.id.nav_fragment_consent) {
			navController.navigate(R.id.nav_fragment_consent)
		}
	}

	override fun showMaintenanceDialog() {
		runOnUiThread {
			// The flag lives in MailApp, so repeated error callbacks show only one maintenance
			// dialog until OK resets it.
			if (!MailApp.maintainanceDialogVisible) {
				MailApp.maintainanceDialogVisible = true
				val builder = AlertDialog.Builder(this@MainActivity)
				builder.setTitle(MailApp.get(R.string.maintenance_dialog_title))
				builder.setMessage(
					MailApp.get(
						R.string.maintenance_dialog_text,
						getString(R.string.app_name)
					)
				)
				builder.setCancelable(false)
				builder.setPositiveButton(
					MailApp.get(R.string.ok)
				) { dialog, _ ->
					MailApp.maintainanceDialogVisible = false
					try {
						dialog.cancel()
					} catch (ex: Exception) {
					}
				}
				MailApp.maintainanceDialog = builder.create()
				MailApp.maintainanceDialog!!.show()
			}
		}
	}

	override fun showInvalidApiVersionDialog() {
		MailApp.dialogHelper.showAppOutdatedDialog(MailApp.get(R.string.update_message), true)
	}

	/**
	 * Marks the expired account as logged out and unselected, then selects the first account still
	 * reported as logged in, if there is one.
	 */
	override fun showInvalidSessionDialog(account: Account) {

		//Can be called asynchronously --> runOnUiThread on errors
		runOnUiThread {
			account.tokens = null
			account.loggedIn = false
			account.selected = false

			var c = account.censoredMail
			MyLog.d("$c false")
			MailApp.instance.accountRepository.update(account)

			//Switch to another account on global errors
			val logged = MailApp.instance.accountRepository.loggedInAccounts
			if (logged.isNotEmpty()) {
				c = logged[0].censoredMail
				MyLog.d("$c true")
				logged[0].selected = true
				MailApp.instance.accountRepository.update(logged[0])
			}

			val mail = getCensoredMail(account.email)
			MyLog.d("mail: $mail")
			try {
				val builder = AlertDialog.Builder(this)

				builder.setMessage(
					String.format(
						MailApp.get(R.string.session_expired_dialog_text),
						account.email
					)
				)

				// On OK, push is deactivated for the expired account when a device token exists,
				// and func runs after that call. It shows the main view if an account is selected,
				// otherwise it opens login with PIN protection removed.
				builder.setPositiveButton(
					MailApp.get(R.string.ok)
				) { _, _ ->
					val func = {
						if (MailApp.instance.accountRepository.hasSelectedAccount()) {
							showMainView()
						} else {
							gotoLogin(true)
						}
					}
					val deviceToken = MailApp.deviceToken
					if (deviceToken != null) {
						lifecycleScope.launch {
							MailApp.instance.accountRepository.deactivatePush(account, deviceToken)
							func()
						}
					} else {
						func()
					}
				}

				builder.setCancelable(false)

				try {
					builder.show()
				} catch (e: Exception) {
					e.printStackTrace()
				} catch (err: Error) {
					err.printStackTrace()
				}

			} catch (e: Exception) {
				e.printStackTrace()
			} catch (err: Error) {
				err.printStackTrace()
			}
		}
	}

	/**
	 * Login is shown only after logoutAll has returned inside the coroutine.
	 */
	override fun logoutAll() {
		lifecycleScope.launch {
			MailApp.instance.accountRepository.logoutAll()
			gotoLogin(true)
		}
	}

	//Navigation helper
	fun showMainView() {
		// Loads both contact sources and refreshes the widget before navigating to mainFragment.
		AdManager.initAds(this)
		loadAddressBook(ContactCategory.BOTH)
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		window.statusBarColor =
			ContextCompat.getColor(this, R.color.toolbar)
		MailApp.instance.updateWidget()
		val data = MainFragmentArgs(true)
		val navHostFragment = supportFragmentManager
			.findFragmentById(R.id.nav_host_fragment_mainactivity) as NavHostFragment
		navHostFragment.navController
			.navigate(R.id.mainFragment, data.toBundle())
	}

	/**
	 * Class name plus the identity hash in hex, e.g. "MainActivity@1a2b3c", which tells apart the
	 * instances created by recreate in the lifecycle logs.
	 */
	private val identity: String
		get() = this.javaClass.simpleName + "@" + Integer.toHexString(
			System.identityHashCode(this)
		)
}
