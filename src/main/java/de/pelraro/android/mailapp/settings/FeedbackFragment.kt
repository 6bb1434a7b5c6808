/*
 * Offers two buttons, for feedback and for error reports, that both open the compose screen with
 * the support address filled in. Each click builds NewMailFragmentArgs with a single receiver, a
 * subject and a body filled with app, version, Android and device details, then navigates to
 * newMailFragment with those arguments as a bundle. The two actions differ only in the subject
 * string.
 */
package de.pelraro.android.mailapp.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.BuildConfig
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.databinding.FragmentSettingsFeedbackBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class FeedbackFragment : MailDeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSettingsFeedbackBinding.inflate(inflater, container, false)


        binding.btnFeedback.setSafeOnClickListener {
            // The same support string is used as both the address and the name of the single
            // receiver.
            val support = MailApp.get(R.string.support)
            val receivers = arrayOf(
                EmailNamePair(
                    support,
                    support
                )
            )
            // The body format gets the app name twice, then the version name and code, the Android
            // release with its SDK level, and the manufacturer with the model. For example, a
            // version name 2.0 and code 15 become "2.0 (15)".
            val args = NewMailFragmentArgs(
                receivers,
                subject = getString(R.string.feedback_subject),
                body = getString(
                    R.string.feedback_body,
                    getString(R.string.app_name),
                    getString(R.string.app_name),
                    "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
                    "Android " + Build.VERSION.RELEASE + " (SDK Version " + Build.VERSION.SDK_INT + ")",
                    Build.MANUFACTURER + " " + Build.MODEL
                )
            )
            this.findNavController().navigate(R.id.newMailFragment, args.toBundle())
        }

        // Same as the feedback button except for the subject; the body still uses the
        // feedback_body format.
        binding.btnReportError.setSafeOnClickListener {
            val support = MailApp.get(R.string.support)
            val receivers = arrayOf(
                EmailNamePair(
                    support,
                    support
                )
            )
            val args = NewMailFragmentArgs(
                receivers,
                subject = getString(R.string.error_report_subject),
                body = getString(
                    R.string.feedback_body,
                    getString(R.string.app_name),
                    getString(R.string.app_name),
                    "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
                    "Android " + Build.VERSION.RELEASE + " (SDK Version " + Build.VERSION.SDK_INT + ")",
                    Build.MANUFACTURER + " " + Build.MODEL
                )
            )
            this.findNavController().navigate(R.id.newMailFragment, args.toBundle())
        }



        return binding.root
    }
}
