/*
 * Builds the settings screen for the selected account. It shows summary values read from
 * per-account preferences and decides from account flags and resource booleans whether the
 * privacy, premium and debug entries are visible. It also sends each entry to its navigation
 * destination. Preference keys join the account's mailMd5 value, an '@' and the setting name, so
 * each account keeps its own values. Once the view exists, a back-press callback is registered
 * that goes to the folder list.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import io.didomi.sdk.Didomi

/**
 * Every value shown is read inside onCreateView, so changed settings appear when the view is
 * created again.
 */
class SettingsFragment : MailDeFragment() { // Settings

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        val account = MailApp.instance.accountRepository.selectedAccount
        binding.tvAccount.text = account.email

        // Key prefix: the design setting, for example, is stored under mailMd5 followed by
        // '@design'.
        var md5 = account.mailMd5

        // Show list appearance
        val advancedViewMode = MailApp.instance.prefs.getBoolean(
            "${md5}@list_appearance_advanced",
            true
        )
        binding.tvListAppearanceValue.setText(
            if (advancedViewMode) R.string.advanced else R.string.compact
        )

        // Show lines
        when (MailApp.instance.prefs.getInt("${md5}@email_preview_max_lines", 1)) {
            // With nothing stored, 1 is used; any stored value outside 1 to 3 matches no branch
            // and leaves the layout's own text.
            1 -> binding.tvEmailMaxLinesValue.setText(R.string.one_line)
            2 -> binding.tvEmailMaxLinesValue.setText(R.string.two_lines)
            3 -> binding.tvEmailMaxLinesValue.setText(R.string.three_lines)
        }

        // Show design
        when (MailApp.instance.prefs.getString("${md5}@design", "system") ?: "system") {
            "light" -> binding.tvDesignValue.setText(R.string.design_light)
            "dark" -> binding.tvDesignValue.setText(R.string.design_dark)
            "system" -> binding.tvDesignValue.setText(R.string.design_system)
        }

        // Throws if the account has no me object; every visibility rule below reads its flags.
        val folderAccount = account.me!!

        // Show privacy, premium and debugging entries
        val debugging = MailApp.instance.prefs.getBoolean("debugging", false)

        val canShowAds = MailApp.instance.resources.getBoolean(R.bool.can_show_ads)
        // Needs ads allowed by the build, ads on for the account and at least one ad type; with
        // ads allowed but both the interstitial and thumbnail flags false, the entry is hidden.
        binding.btnPrivacy.visibility = if (canShowAds && folderAccount.isShowAds && (folderAccount.isShowInterstitialAd || folderAccount.isShowThumbnailAd)) View.VISIBLE else View.GONE

		// Same test as the privacy entry, so the divider shows and hides with it.
		binding.privacyDivider.visibility =
			if (canShowAds && folderAccount.isShowAds && (folderAccount.isShowInterstitialAd || folderAccount.isShowThumbnailAd)) View.VISIBLE
			else View.GONE

        val canBuyPremium = resources.getBoolean(R.bool.can_buy_premium)

        // Offered only to free-mail accounts in builds that allow buying premium; the divider
        // below uses the same test.
        binding.btnPremium.visibility = if (folderAccount.isFreeMail && canBuyPremium) View.VISIBLE else View.GONE

        val appName = getString(R.string.app_name)
        binding.premium.text = getString(R.string.mail_de_premium, appName)

        binding.premiumDivider.visibility = if (folderAccount.isFreeMail && canBuyPremium) View.VISIBLE else View.GONE

        // Global 'debugging' flag, not prefixed per account, false by default.
        binding.debugDivider.visibility = if (debugging) View.VISIBLE else View.GONE
        binding.btnDebug.visibility =  if (debugging) View.VISIBLE else View.GONE

        binding.btnAccount.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_account)
        }
        binding.btnMailDisplay.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_email_display)
        }
        binding.btnAppearance.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_appearance)
        }
        binding.btnSignature.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_signature)
        }
        binding.btnPush.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_push)
        }
        binding.btnAccountInfo.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_account_info)
        }
        binding.btnPremium.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_billing)
        }
        binding.btnListAppearance.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_list)
        }
        binding.btnMailPreview.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_email_preview)
        }
        binding.btnPinProtection.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_pin_protect)
        }
        binding.btnCrypto.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_pgp)
        }
        binding.btnFeedback.setSafeOnClickListener {
            findNavController().navigate((R.id.nav_fragment_settings_feedback))
        }
        binding.btnInfo.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_info)
        }
        binding.btnPrivacy.setSafeOnClickListener {
            // If the consent SDK is not initialized yet, the tap does nothing.
            if (Didomi.getInstance().isInitialized) {
                Didomi.getInstance().showPreferences(requireActivity())
            }
        }
        binding.btnDebug.setSafeOnClickListener {
            findNavController().navigate(R.id.nav_fragment_settings_debug)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the callback is bound to viewLifecycleOwner, which exists only after
        // onCreateView returns.
        setupNavigation()
    }

    //
    // System back key, menu navigation item or home navigation clicked?
    //
    private fun setupNavigation() {


        // Registered with enabled set to false; while it stays disabled, back presses go to other
        // callbacks or the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false
        ) { // enabled
            // Unregister this callback and go back to the folder list
            remove()

            // Pops settings inclusively without saving its state, so back from the folder list
            // does not return here.
            val navOptions =
                NavOptions.Builder()
                    .setPopUpTo(R.id.nav_fragment_settings, true, false)
                    .build()

            findNavController().navigate(R.id.nav_fragment_mailfolders, null, navOptions)
        }
    }
}
