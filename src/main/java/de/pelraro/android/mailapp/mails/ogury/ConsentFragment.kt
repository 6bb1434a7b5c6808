/*
 * Inflates the consent screen and gives each control one way out. These are agreeing to everything
 * through Didomi, the premium billing page, the login, Didomi's preference dialogs, two info web
 * pages, or the cancellation page in an external app. Every handler is attached with
 * setSafeOnClickListener. binding is replaced on each onCreateView.
 */
package de.pelraro.android.mailapp.mails.ogury

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentConsentBinding
import de.pelraro.android.mailapp.settings.InfoWebViewFragmentArgs
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import io.didomi.sdk.Didomi

/**
 * Consent wall for a free account with ads, shown by MainActivity.showConsent while a vendor or
 * purpose is refused. Agreeing goes back; the other ways out are premium, another login or
 * cancelling the contract.
 */
class ConsentFragment : MailDeFragment() {

    private lateinit var binding: FragmentConsentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentConsentBinding.inflate(inflater, container, false)

        // If the can_buy_premium resource is false, the premium way out is hidden entirely.
        binding.btnBuyPremium.isVisible = resources.getBoolean(R.bool.can_buy_premium)

        binding.btnConsent.setSafeOnClickListener {
            // Listeners (AdManager) get consentChanged and load the ads.
            Didomi.getInstance().setUserAgreeToAll()
            findNavController().navigateUp()
        }
        // The wall is popped first, and then MainActivity's subController is sent to billing. If
        // subController is null, only the pop happens.
        binding.btnBuyPremium.setSafeOnClickListener {
            findNavController().navigateUp()
            (requireActivity() as MainActivity).subController?.navigate(R.id.nav_fragment_settings_billing)
        }
        binding.btnLogin.setSafeOnClickListener {
            (requireActivity() as MainActivity).gotoLogin(false)
        }
        // This opens Didomi's preferences on the vendors view, while tvPrivacy2 below opens them
        // on their default view.
        binding.tvConsent2.setSafeOnClickListener {
            Didomi.getInstance().showPreferences(requireActivity(), "vendors")
        }
        binding.tvPrivacy2.setSafeOnClickListener {
            Didomi.getInstance().showPreferences(requireActivity())
        }
        binding.btnPrivacy.setSafeOnClickListener { openInfoPage(2) }
        binding.btnImpress.setSafeOnClickListener { openInfoPage(5) }
        binding.btnCancelContract.setSafeOnClickListener { cancelContract() }

        return binding.root
    }

    /**
     * Navigates inside this fragment's nav graph, so the info page stacks on top of the consent
     * wall and navigating up returns to it.
     */
    private fun openInfoPage(position: Int) {
        findNavController().navigate(
            R.id.nav_dialog_settings_info_web,
            InfoWebViewFragmentArgs(position, true).toBundle()
        )
    }

    /**
     * Builds webmailer_address/<language>/cancelation and opens it with ACTION_VIEW. The language
     * is taken from the device's first locale only if it is de, en or fr. For example, a device
     * set to es uses the default_language string instead. PIN protection is paused before the
     * other app starts. If no app can handle the link, startActivity throws and the exception is
     * only printed.
     */
    private fun cancelContract() {
        val lang = resources.configuration.locales.get(0).language
        val language = if (lang == "de" || lang == "en" || lang == "fr") lang else getString(R.string.default_language)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${getString(R.string.webmailer_address)}/$language/cancelation"))
        MailApp.instance.pinRepository.setPinProtectionPaused(true)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
