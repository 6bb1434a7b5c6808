/*
 * Shows the selected account's email, contract and customer id, plus four usage bars for storage,
 * transfer, message count and file count. onCreateView inflates the binding and fills the views at
 * once if the account's me is already present. It then launches a coroutine that asks the
 * repository to update the account and fills the views again on success. Each bar is a row of
 * LinearLayout children whose weights are percentages that add up to 100. getFormattedBytes turns
 * byte counts into one-decimal GB, MB or KB text.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsAccountInfoBinding
import de.pelraro.android.mailapp.login.model.Account
import java.util.Locale
import kotlinx.coroutines.launch

class AccountInfoFragment : MailDeFragment() {
    private lateinit var binding: FragmentSettingsAccountInfoBinding

    companion object {
        fun newInstance(): AccountInfoFragment {
            return AccountInfoFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSettingsAccountInfoBinding.inflate(inflater, container, false)
        // Opting in makes the framework call onCreateOptionsMenu below, where the menu is emptied.
        setHasOptionsMenu(true)

        var account = MailApp.instance.accountRepository.selectedAccount
        // This guard keeps setData's non-null assertion from running before any data exists. With
        // no cached me, the views stay unfilled until the coroutine succeeds.
        if (account.me != null) {
            setData(account)
        }

        // lifecycleScope is tied to the fragment's lifecycle, so the launched update is cancelled
        // when the fragment is destroyed. binding is already assigned at this point, so setData
        // can reach the views.
        lifecycleScope.launch {
            val accountRepo = MailApp.instance.accountRepository
            val result = accountRepo.updateMe(account, false)
            if (result.isSuccess) {
                setData(account)
            }
        }

        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes every item other components added to the shared options menu, so this
        // screen shows no menu items.
        menu.clear()
    }


    /**
     * Must run after binding has been inflated, because binding is lateinit and unset access
     * throws. Each call overwrites all texts and weights, so calling it twice is harmless.
     */
    fun setData(account: Account) {
        binding.accountInfoEmail.text = account.email
        // Requires me to be loaded already. A null me throws here.
        val user = account.me!!

        binding.accountInfoEmailPaket.text = user.contractName
        binding.accountInfoCustomerId.text = user.customerId

        val storageMailsUsed = user.mailStorageBytesUsed
        val storageFilesUsed = user.fileStorageBytesUsed
        val storageTotal = user.overallStorageBytesLimit.toDouble()
        // Weights are percentages of the overall limit. For example, 2 GB of mails and 1 GB of
        // files under a 10 GB limit give 20 and 10, leaving 70 for the free segment. With a zero
        // limit, the floating-point division yields NaN or Infinity instead of throwing.
        val storageMailsWeight = (storageMailsUsed / storageTotal * 100.0).toFloat()
        val storageFilesWeight = (storageFilesUsed / storageTotal * 100.0).toFloat()
        // Files are subtracted from the same overall limit as mails, so this is what both together
        // leave free.
        val storageAvailable = storageTotal - storageMailsUsed - storageFilesUsed

        // toLong drops any fractional part before formatting.
        val storageAvailableFormatted = getFormattedBytes(storageAvailable.toLong())
        val storageTotalFormatted = getFormattedBytes(storageTotal.toLong())
        (binding.accountInfoDiagramStorageMails.layoutParams as LinearLayout.LayoutParams).weight =
            storageMailsWeight
        (binding.accountInfoDiagramStorageFiles.layoutParams as LinearLayout.LayoutParams).weight =
            storageFilesWeight
        (binding.accountInfoDiagramStorageFree.layoutParams as LinearLayout.LayoutParams).weight =
            100 - storageMailsWeight - storageFilesWeight
        binding.accountInfoMailStorageUsed.text = getFormattedBytes(storageMailsUsed.toLong())
        binding.accountInfoFileStorageUsed.text = getFormattedBytes(storageFilesUsed.toLong())
        binding.accountInfoStorageAvailable.text = String.format(
            Locale.getDefault(),
            "%s / %s",
            storageAvailableFormatted,
            storageTotalFormatted
        )

        // Each run block keeps its locals scoped to one bar, so the later blocks can reuse similar
        // names.
        run {
            val trafficUsed = user.fileStorageTransferBytesUsed
            val trafficTotal = user.fileStorageTransferBytesLimit.toDouble()
            // Example: 3 GB used of a 12 GB limit gives a weight of 25, so the free segment gets
            // 75.
            val trafficWeight = (trafficUsed / trafficTotal * 100.0).toFloat()
            val trafficAvailable = trafficTotal - trafficUsed

            val trafficAvailableFormatted = getFormattedBytes(trafficAvailable.toLong())
            val trafficTotalFormatted = getFormattedBytes(trafficTotal.toLong())
            (binding.accountInfoDiagramTransferFree.layoutParams as LinearLayout.LayoutParams).weight =
                100 - trafficWeight
            (binding.accountInfoDiagramTransferUsed.layoutParams as LinearLayout.LayoutParams).weight =
                trafficWeight
            binding.accountInfoTransferUsed.text = getFormattedBytes(trafficUsed.toLong())
            binding.accountInfoTransferAvailable.text = String.format(
                Locale.getDefault(),
                "%s / %s",
                trafficAvailableFormatted,
                trafficTotalFormatted
            )
        }

        run {
            val messagesUsed = user.mailStorageMessagesUsed.toDouble()
            val messagesTotal = user.mailStorageMessagesLimit.toDouble()
            val messagesWeight = (messagesUsed / messagesTotal * 100.0).toFloat()
            val messagesAvailable = messagesTotal - messagesUsed

            (binding.accountInfoDiagramCountMailsFree.layoutParams as LinearLayout.LayoutParams).weight =
                100 - messagesWeight
            (binding.accountInfoDiagramCountMailsUsed.layoutParams as LinearLayout.LayoutParams).weight =
                messagesWeight
            // The "%,.0f" format uses the default locale's grouping separator and no decimals, so
            // 12345 shows as "12,345" in an English locale.
            binding.accountInfoCountMails.text = String.format(Locale.getDefault(), "%,.0f", messagesUsed)
            binding.accountInfoCountMailsAvailable.text = String.format(
                Locale.getDefault(),
                "%,.0f / %,.0f",
                messagesAvailable,
                messagesTotal
            )
        }

        run {
            val filesUsed = user.fileStorageFilesUsed.toDouble()
            val filesTotal = user.fileStorageFilesLimit.toDouble()
            // This is the same percentage formula as above, with the factor written first.
            val filesWeight = (100.0 * (filesUsed / filesTotal)).toFloat()
            val filesAvailable = filesTotal - filesUsed
            (binding.accountInfoDiagramCountFilesFree.layoutParams as LinearLayout.LayoutParams).weight =
                100 - filesWeight
            (binding.accountInfoDiagramCountFilesUsed.layoutParams as LinearLayout.LayoutParams).weight =
                filesWeight
            binding.accountInfoCountFiles.text = String.format(Locale.getDefault(), "%,.0f", filesUsed)
            binding.accountInfoCountFilesAvailable.text = String.format(
                Locale.getDefault(),
                "%,.0f / %,.0f",
                filesAvailable,
                filesTotal
            )
        }
    }

    /**
     * The comparisons are strict, so exactly 1024 * 1024 bytes gives "1024.0 KB", not "1.0 MB".
     * For example, 1,610,612,736 bytes gives "1.5 GB". The decimal separator follows the default
     * locale.
     */
    private fun getFormattedBytes(bytes: Long): String {
        val bytesDouble = bytes.toDouble()
        return when {
            // The thresholds are Int products; 1024³ still fits in Int, and each comparison
            // promotes them to Double.
            bytesDouble > 1024 * 1024 * 1024 -> String.format(
                Locale.getDefault(),
                "%.1f GB",
                bytesDouble / (1024 * 1024 * 1024)
            )
            // Anything not above 1024² bytes falls through to KB, divided by 1024: 512,000 bytes
            // gives "500.0 KB".
            bytesDouble > 1024 * 1024 -> String.format(
                Locale.getDefault(),
                "%.1f MB",
                bytesDouble / (1024 * 1024)
            )
            else -> String.format(Locale.getDefault(), "%.1f KB", bytesDouble / 1024)
        }
    }
}
