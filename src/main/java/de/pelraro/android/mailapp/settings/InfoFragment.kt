/*
 * Shows app information: buttons that open legal and product pages, a link to cancel the contract
 * in the browser, and the installed version. Each legal button navigates to the info web view with
 * a fixed position number. Tapping the version text or label counts taps, and the seventh tap
 * turns on a debugging flag stored in the app preferences. The tap count is reset each time the
 * view is created, while the snackbar used for the countdown is created once per fragment
 * instance.
 */
package de.pelraro.android.mailapp.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentAppInfoBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.util.Locale

class InfoFragment : MailDeFragment() {

    private lateinit var binding: FragmentAppInfoBinding

    /**
     * Loaded from the "debugging" preference in onCreateView; set to true only by the seventh tap.
     */
    private var debugMode = false

    /**
     * Number of taps on the version views since the view was last created.
     */
    var developerCount = 0
    private var snackbar: Snackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppInfoBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        debugMode = MailApp.instance.prefs.getBoolean("debugging", false)

        developerCount = 0

        // Positions passed to the web view: 1 for this button, 2 data protection, 3 cancellation,
        // 4 product description, 5 Impressum.
        binding.btnAgb.setSafeOnClickListener { openAGBFragmentAtPosition(1) }
        binding.btnDataProtection.setSafeOnClickListener { openAGBFragmentAtPosition(2) }
        binding.btnCancellation.setSafeOnClickListener { openAGBFragmentAtPosition(3) }
        binding.btnCancelContract.setSafeOnClickListener { cancelContract() }
        binding.btnImpressum.setSafeOnClickListener { openAGBFragmentAtPosition(5) }
        binding.btnProductDescription.setSafeOnClickListener { openAGBFragmentAtPosition(4) }


        var pInfo: PackageInfo? = null
        var versionCode = 0
        var versionName: String? = null
        // If the package lookup fails, versionCode stays 0 and versionName stays null, so the
        // label reads "null(0)".
        try {
            pInfo = requireContext().packageManager
                .getPackageInfo(requireContext().packageName, 0)
            versionCode = pInfo.versionCode
            versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        binding.appInfoVersionnumber.text = "$versionName($versionCode)"
        binding.appInfoVersionnumber.setOnClickListener {
            developerEasterEgg()
        }
        binding.appInfoVersion.setOnClickListener {
            developerEasterEgg()
        }

        return binding.root
    }

    /**
     * Each tap raises the count by one. Taps 1 and 2 show nothing, taps 3 to 6 show how many steps
     * remain, and tap 7 enables debugging and saves it. Later taps match no branch and do nothing.
     */
    private fun developerEasterEgg() {
        if (snackbar == null)
            snackbar = Snackbar.make(binding.root, "Debug", 2000)


        when (++developerCount) {
            3 -> {
                snackbar!!.setText("Noch 4 Schritte zum Debug Modus")
                // setText updates a snackbar that is already visible; show is called only when it
                // is hidden.
                if (!snackbar!!.isShown)
                    snackbar!!.show()
            }
            4 -> {
                snackbar!!.setText("Noch 3 Schritte zum Debug Modus")
                if (!snackbar!!.isShown)
                    snackbar!!.show()
            }
            5 -> {
                snackbar!!.setText("Noch 2 Schritte zum Debug Modus")
                if (!snackbar!!.isShown)
                    snackbar!!.show()
            }
            6 -> {
                snackbar!!.setText("Noch 1 Schritt zum Debug Modus")
                if (!snackbar!!.isShown)
                    snackbar!!.show()
            }
            7 -> {
                snackbar!!.setText("Debug Modus aktiviert")
                snackbar!!.duration = 1000
                if (!snackbar!!.isShown)
                    snackbar!!.show()
                debugMode = true
                // apply saves the flag asynchronously. Nothing in this class sets it back to
                // false.
                MailApp.instance.prefs
                    .edit().putBoolean("debugging", debugMode).apply()
            }
        }

    }

    private fun cancelContract() {
        // For example, a primary locale of "fr" gives "<webmailer_address>/fr/cancelation", while
        // "it" uses the default_language string in place of the language code.
        val locale = currentLocale
        val lang = locale.language
        val language = requireActivity().resources.getString(R.string.default_language)

        val german = lang == "de"
        val french = lang == "fr"
        val english = lang == "en"
        val adr = requireActivity().resources.getString(R.string.webmailer_address)
        // Unsupported languages fall back to the default language
        val fullAdr = if (!german && !english && !french)
            "$adr/$language/cancelation"
        else
            "$adr/$lang/cancelation"

        val i = Intent(Intent.ACTION_VIEW)
        i.data =
            Uri.parse(fullAdr)

        // Sets the pin repository's pinProtectionPaused flag before another app is started to show
        // the page.
        MailApp.instance
           .pinRepository
            .pinProtectionPaused = true

        // When no activity can handle the link, the exception is caught and the tap has no visible
        // effect.
        try {
            requireActivity().startActivity(i)
        } catch (x: ActivityNotFoundException) {

        }

    }

    private val currentLocale: Locale
        get() {
            val config = requireActivity().resources.configuration
            // Uses the first, highest-priority locale of the current configuration.
            return config.locales[0]
        }

    private fun openAGBFragmentAtPosition(position: Int) {
        // Passes the chosen position and a fixed false as the second argument.
        val args = InfoWebViewFragmentArgs(
            position, false
        )
        this.findNavController().navigate(R.id.nav_fragment_settings_info_web, args.toBundle())
    }


}
