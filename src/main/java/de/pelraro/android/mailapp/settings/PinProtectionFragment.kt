/*
 * Settings screen for the app PIN and for biometric unlock, which stays usable only while a PIN is
 * active. Tapping the PIN switch does not toggle protection itself. It opens the PIN input screen
 * to set a PIN when none is active, or to remove the current one. On each resume the switch is
 * synced again from the PIN repository, and setSwitch disables and clears the biometric option
 * whenever no PIN is set. The detected biometric type picks the switch label and icons, and hides
 * the biometric row when the device has none.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsPinBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class PinProtectionFragment : MailDeFragment() {

    private lateinit var binding: FragmentSettingsPinBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes any items added by the host, so this screen shows no options
        // menu entries.
        menu.clear()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSettingsPinBinding.inflate(inflater, container, false)

        val prefs = MailApp.instance.prefs
        val use_touch_id = prefs.getBoolean("use_touch_id", false)
        binding.fingerprintSwitch.isChecked = use_touch_id
        // The listener is attached after the initial isChecked, so loading the stored value does
        // not write it back.
        binding.fingerprintSwitch.setOnCheckedChangeListener { _, b ->
            prefs.edit().putBoolean("use_touch_id", b).apply()
        }

        binding.pinSwitch.setSafeOnClickListener {
            // This is the inverse of the current state: with no PIN active the input screen gets
            // true to set one, otherwise false to unset it.
            val setPin = !MailApp.instance.pinRepository.isPinProtectionActive()
            this.findNavController().navigate(
                R.id.nav_fragment_settings_pin_input, InputPinFragmentArgs(
                    setPin
                ).toBundle()
            )
        }


        // Show biometric icons if supported by the device
        val type = MailApp.instance.pinRepository.checkForBiometrics(
            requireActivity() as MainActivity
        )
        when(type){
            BiometricType.NONE -> {
                binding.faceIcon.visibility = View.GONE
                binding.fingerprintIcon.visibility = View.GONE
            }
            BiometricType.FINGERPRINT -> {
                binding.fingerprintSwitch.setText(R.string.unlock_finger)
                binding.faceIcon.visibility = View.GONE
                binding.fingerprintIcon.visibility = View.VISIBLE
            }
            BiometricType.FACEID -> {
                binding.fingerprintSwitch.setText(R.string.unlock_face)
                binding.faceIcon.visibility = View.VISIBLE
                binding.fingerprintIcon.visibility = View.GONE
            }
            BiometricType.BOTH -> {
                binding.fingerprintSwitch.setText(R.string.unlock_bio)
                binding.faceIcon.visibility = View.VISIBLE
                binding.fingerprintIcon.visibility = View.VISIBLE
            }
        }

        // Only NONE hides the row; FINGERPRINT, FACEID and BOTH keep it visible with the label
        // chosen above.
        binding.settingsFingerprint.visibility = when(type){
            BiometricType.NONE -> View.GONE
            else -> View.VISIBLE
        }

        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the PIN input screen shows the
        // repository's actual state rather than the state the tap left on the switch.
        setSwitch(MailApp.instance.pinRepository.isPinProtectionActive())

    }

    private fun setSwitch(checked: Boolean) {
        binding.pinSwitch.isChecked = checked

        //deactivating Touch Id if Pin is inactive
        binding.fingerprintSwitch.isEnabled = checked
        // Clearing both the stored flag and the switch keeps biometric unlock from staying on
        // without a PIN.
        if(!checked) {
            MailApp.instance.prefs.edit().putBoolean("use_touch_id", false).apply()
            binding.fingerprintSwitch.isChecked = false
        }
    }
}
