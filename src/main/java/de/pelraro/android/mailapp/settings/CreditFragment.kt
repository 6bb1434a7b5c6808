package de.pelraro.android.mailapp.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentCreditBinding

/**
 * Shows the account's payment page, where the balance is shown and credit can be bought. The
 * page identifies the account by the access_token cookie that CookieTask sets.
 */
class CreditFragment : MailDeDialogFragment<FragmentCreditBinding>() {

    override fun createBinding(): FragmentCreditBinding {
        return FragmentCreditBinding.inflate(layoutInflater, null, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.topup.settings.javaScriptEnabled = true
        // Links of the payment page stay in this view.
        binding.topup.webViewClient = WebViewClient()

        val paymentsUrl = MailApp.instance.accountRepository.selectedAccount.me?.paymentsUrl ?: ""
        @Suppress("DEPRECATION")
        CookieTask(requireContext()) {
            binding.topup.loadUrl(paymentsUrl)
        }.execute()
    }
}
