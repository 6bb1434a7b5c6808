/*
 * Checks the account information page against profile limits and live counts served by the
 * backend. The first test seeds a profile, three mails and one stored file, then reads the page's
 * texts and the weights of the usage bars. The second test stops the backend after login and
 * expects the stored contract data to remain on screen.
 */
package de.pelraro.android.mailapp.settings

import android.widget.LinearLayout
import android.widget.TextView
import de.pelraro.android.mailapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class AccountInfoTest : SettingsTest() {

    /**
     * These helpers read texts and LinearLayout weights from the fragment's own view.
     */
    private fun AccountInfoFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun AccountInfoFragment.weight(id: Int) =
        (requireView().findViewById<android.view.View>(id).layoutParams as LinearLayout.LayoutParams).weight

    @Test
    fun showsContractCustomerNumberAndUsageFromTheServer() {
        // US locale gives comma grouping and a dot decimal, which the expected strings below rely
        // on.
        Locale.setDefault(Locale.US)
        val user = backend.addUser(USER, PASSWORD)
            .setProfile("contractName", "Mail Plus")
            .setProfile("customerId", "K-4711")
            .setProfile("mailStorageMessagesLimit", 12000)
            .setProfile("fileStorageFilesLimit", 4)
            .setProfile("fileStorageTransferBytesLimit", 4L shl 30)
        repeat(3) { user.addMail("INBOX", "Bob <bob@mail.example>", "Mail $it", "text") }
        // One 10-byte file at the storage root; it makes the file count 1.
        user.addStorageFile("", "a.txt", ByteArray(10))

        val info = openPage(launchLoggedIn().get(), R.id.btn_account_info, AccountInfoFragment::class.java)
        waitUntil { info.text(R.id.account_info_email_paket) == "Mail Plus" }
        assertEquals(USER, info.text(R.id.account_info_email))
        assertEquals("K-4711", info.text(R.id.account_info_customer_id))
        assertEquals("3", info.text(R.id.account_info_count_mails))
        // Free mails are the limit minus the count: 12,000 − 3 = 11,997, with grouping separators.
        assertEquals("11,997 / 12,000", info.text(R.id.account_info_count_mails_available))
        assertEquals("1", info.text(R.id.account_info_count_files))
        assertEquals("3 / 4", info.text(R.id.account_info_count_files_available))
        // With 1 of 4 files used, the used bar gets weight 25 and the free bar 75.
        assertEquals(25f, info.weight(R.id.account_info_diagram_count_files_used))
        assertEquals(75f, info.weight(R.id.account_info_diagram_count_files_free))
        assertEquals("4.0 GB / 4.0 GB", info.text(R.id.account_info_transfer_available))
    }

    @Test
    fun theStoredDataStaysWhenTheServerCannotBeReached() {
        backend.addUser(USER, PASSWORD).setProfile("contractName", "Mail Plus").setProfile("customerId", "K-4711")
        val activity = launchLoggedIn().get()
        backend.stop()
        val info = openPage(activity, R.id.btn_account_info, AccountInfoFragment::class.java)
        // Gives the page's failed request time to end; the texts must still hold the values stored
        // at login.
        Thread.sleep(500)
        waitUntil { true }
        assertEquals("Mail Plus", info.text(R.id.account_info_email_paket))
        assertEquals("K-4711", info.text(R.id.account_info_customer_id))
    }
}
