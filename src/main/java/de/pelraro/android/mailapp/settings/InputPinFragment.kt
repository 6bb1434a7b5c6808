/*
 * Shows the PIN entry screen, either to set a PIN or to remove the current one, depending on the
 * set argument. The view hands its binding and a mode to the shared pinRepository, keeps an
 * authorization listener registered while the view exists, and passes the reset menu item to the
 * repository. When the repository reports authorization, the listener clears the PIN and turns
 * protection off before leaving the screen. Phones are held in portrait while the view is built,
 * and the orientation returns to sensor on pause.
 */
package de.pelraro.android.mailapp.settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentInputPinBinding

class InputPinFragment : MailDeFragment() {

    private lateinit var args: InputPinFragmentArgs
    private lateinit var binding: FragmentInputPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The options menu has to be enabled so that onCreateOptionsMenu can install the reset
        // item.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        args = InputPinFragmentArgs.fromBundle(requireArguments())

        binding = FragmentInputPinBinding.inflate(inflater, container, false)

        // Registered here and removed in onDestroyView, so the listener is attached only while
        // this view exists.
        MailApp.instance.pinRepository.addAuthorizationListener(authListener)

        // The mode is SET when args.set is true and UNSET otherwise. The second callback marks the
        // window secure and leaves the screen whenever the repository invokes it.
        MailApp.instance.pinRepository.onResume(
            requireActivity() as MainActivity,
            if (args.set) PinMode.SET else PinMode.UNSET,
            binding,
            {},
            {
                // prevent showing a preview of the app in the multitasking view
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )

                findNavController().navigateUp()
            }
        )

        val useTouchId = MailApp.instance.prefs.getBoolean(
            "use_touch_id",
            false
        )

        // Biometric icons are hidden while a PIN is being set, or when the use_touch_id preference
        // is off or missing, since it defaults to false.
        if (args.set || !useTouchId) {
            binding.fingerprintIcon.isGone = true
            binding.faceIcon.isGone = true
        }

        if (!resources.getBoolean(R.bool.isTablet)) {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        return binding.root
    }

    override fun onDestroyView() {
        MailApp.instance.pinRepository.removeAuthorizationListener(authListener)

        super.onDestroyView()
    }

    /**
     * Initialized together with the fragment instance, before onCreateView runs, so it already
     * exists when it is registered.
     */
    private val authListener = object : PinRepository.AuthorizationListener {
        override fun onAuthorized() {
            MailApp.instance.pinRepository.resetPinInputAttempts()

            // Protection is switched off and the stored PIN emptied before navigating back.
            MailApp.instance.pinRepository.setPinProtectionActive(false)
            MailApp.instance.pinRepository.setPin("")

            findNavController().navigateUp()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()

        inflater.inflate(R.menu.input_pin, menu)

        MailApp.instance.pinRepository.setResetButton(menu.findItem(R.id.btn_pin_reset))
        // The item starts disabled; the repository keeps its own reference to it.
        MailApp.instance.pinRepository.resetButton?.isEnabled = false

        super.onCreateOptionsMenu(menu, inflater)
    }

    @Suppress("DEPRECATION")

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_pin_reset) {
            MailApp.instance.pinRepository.resetAnimated(requireActivity() as MainActivity, binding)
        }

        // Returns true for every item, including items other than the reset button.
        return true
    }

    override fun onPause() {
        super.onPause()

        // Undoes the portrait lock from onCreateView. It also runs on tablets, where no lock was
        // set.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
