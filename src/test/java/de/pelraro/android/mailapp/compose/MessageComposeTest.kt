/*
 * Drives the SMS, fax and postcard composers through the app's screens against a stub backend user
 * whose balance and tariffs are set before each test. It then checks the price and balance texts,
 * the toasts, the message the stub received and the balance afterwards. Money is counted in
 * thousandths of a euro: the balance 10000 shows as 10.00 €, and an SMS tariff of 90 costs 0.09 €
 * per receiver and page. Screens, taps and waits come from ComposeTest. The local type helper
 * appends an entry to an editable field and idles, so the composer has handled each receiver
 * before the next is typed.
 */
package de.pelraro.android.mailapp.compose

import android.text.Editable
import android.webkit.CookieManager
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.AdressbookFragment
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.compose.sendFax.NewFaxFragment
import de.pelraro.android.mailapp.compose.sendPostcard.CountryFragment
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardAddressFragment
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardFragment
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardTextFragment
import de.pelraro.android.mailapp.compose.sendSms.NewSmsFragment
import de.pelraro.android.mailapp.settings.CreditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubUser
import java.net.HttpURLConnection
import java.net.URL

/**
 * SMS, fax and postcard from the app's start, their prices against the balance, and the credit
 * screen.
 */
class MessageComposeTest : ComposeTest() {
    /**
     * The logged-in writer's stub account; tests change its balance, tariffs and profile, and read
     * back what it sent and what it has left.
     */
    private lateinit var anna: StubUser

    @Before
    fun user() {
        anna = backend.addUser(WRITER, PASSWORD).setBalance(10000)
        // SMS: 90 per receiver and page, 160 characters to a page, and a free contingent ("avail")
        // of 0; smsPagesAndTheFreeContingentDecideThePrice raises the contingent.
        anna.setTariff("sms", "avail", "0").setTariff("sms", "price", "90").setTariff("sms", "chars", "160")
        // Fax: 150 per part for an inland receiver and 500 for a foreign one, as the 0.65 €
        // expected for one of each shows.
        anna.setTariff("fax", "avail", "0").setTariff("fax", "price", "150").setTariff("fax", "priceInt", "500")
        // Postcard: 1500 inland and 2000 abroad, with both free contingents at 0.
        anna.setTariff("postcard", "availNat", "0").setTariff("postcard", "availInt", "0")
            .setTariff("postcard", "priceNat", "1500").setTariff("postcard", "priceInt", "2000")
        // The fax composer's sender field starts with this number;
        // aFaxNeedsTheSenderNumberAndValidReceivers clears it.
        anna.setProfile("faxNumber", "0301234")
    }

    @Test
    fun sendsAnSmsToTwoNumbersAndTheBalanceDrops() {
        val activity = start()
        val sms = openFromFab<NewSmsFragment>(activity, R.id.btn_new_sms)
        type(sms.binding.newSmsMmsReceivers.text, "0170 1234567\n")
        type(sms.binding.newSmsMmsReceivers.text, "0171 7654321\n")
        sms.binding.newSmsMmsText.setText("See you at eight")
        idle()
        // Two receivers on one page cost 2 × 90 = 180, shown as 0.18 €; the space typed in the
        // first number is gone from the receivers the stub records.
        assertEquals("Price: 0.18 €", sms.binding.smsPrice.text.toString())
        assertEquals("Balance: 10.00 €", sms.binding.smsAvailable.text.toString())

        tap(sms.binding.send)
        // Leaving the composer marks the send as finished, so the stub's record and the balance
        // are read only after that.
        settle { shownFragment(activity) !is NewSmsFragment }
        val sent = anna.sentMessages().single()
        assertEquals("sms", sent.kind)
        assertEquals(listOf("01701234567", "01717654321"), sent.receivers)
        assertEquals("See you at eight", sent.text)
        // 10000 − 180 = 9820; the app's own account record must carry the same value, not the
        // balance it loaded at start.
        assertEquals(9820, anna.getBalance())
        assertEquals("9820", MailApp.instance.accountRepository.selectedAccount.me!!.balance)
    }

    @Test
    fun tooLittleBalanceBlocksTheSms() {
        // 100 is less than the 180 that two receivers cost; the toast is checked right after the
        // tap without waiting, unlike the server refusal in
        // aFaxTheServerRefusesForTooLittleMoneyStaysOpenWithTheReason.
        anna.setBalance(100)
        val activity = start()
        val sms = openFromFab<NewSmsFragment>(activity, R.id.btn_new_sms)
        type(sms.binding.newSmsMmsReceivers.text, "01701234567\n")
        type(sms.binding.newSmsMmsReceivers.text, "01717654321\n")
        sms.binding.newSmsMmsText.setText("Hi")

        tap(sms.binding.send)
        assertEquals(MailApp.get(R.string.insufficient_balance), latestToast())
        // Gives any request that started anyway time to reach the stub before checking that none
        // arrived.
        idle(500)
        assertTrue(anna.sentMessages().isEmpty())
        assertTrue(shownFragment(activity) is NewSmsFragment)
    }

    @Test
    fun smsPagesAndTheFreeContingentDecideThePrice() {
        // Three free SMS; the first price check expects the contingent to cover a single page.
        anna.setTariff("sms", "avail", "3")
        val activity = start()
        val sms = openFromFab<NewSmsFragment>(activity, R.id.btn_new_sms)
        type(sms.binding.newSmsMmsReceivers.text, "01701234567\n")
        sms.binding.newSmsMmsText.setText("a".repeat(160))
        idle()
        // one receiver, one page: the free contingent pays
        assertEquals("Price: 0.00 €", sms.binding.smsPrice.text.toString())
        assertEquals(MailApp.get(R.string.sms_available, 3), sms.binding.smsAvailable.text.toString())
        // 321 characters need three 160-character pages (160 + 160 + 1); the expected 0.27 € is
        // the full 3 × 90, so in this case nothing is taken from the contingent of 3.
        sms.binding.newSmsMmsText.setText("a".repeat(321))
        idle()
        assertEquals("Price: 0.27 €", sms.binding.smsPrice.text.toString())
    }

    @Test
    fun sendsAFaxWithAPdfAtInlandAndForeignPrices() {
        val activity = start()
        val fax = openFromFab<NewFaxFragment>(activity, R.id.btn_new_fax)
        // Filled in from the profile's faxNumber.
        assertEquals("0301234", fax.binding.newFaxSender.text.toString())
        tap(fax.binding.btnAttachment)
        tapInDialog(R.id.btn_mail_attachment_device)
        // The PDF is picked as if from the device's storage; on screen only its name is checked.
        pickFromDevice(activity, deviceFile("letter.pdf", "%PDF-1.4 letter".toByteArray()))
        assertEquals("letter.pdf", fax.binding.faxPdfFileName.text.toString())
        type(fax.binding.newFaxReceivers.text, "00493012345\n")
        type(fax.binding.newFaxReceivers.text, "0033123456789\n")
        // one inland (0.15) and one foreign (0.50) receiver, one file
        assertEquals("Price: 0.65 €", fax.binding.faxPrice.text.toString())
        fax.binding.newFaxText.setText("Please sign")
        idle()
        // text and file are two parts each
        assertEquals("Price: 1.30 €", fax.binding.faxPrice.text.toString())

        tap(fax.binding.send)
        settle { shownFragment(activity) !is NewFaxFragment }
        val sent = anna.sentMessages().single()
        assertEquals("fax", sent.kind)
        assertEquals(listOf("00493012345", "0033123456789"), sent.receivers)
        assertEquals("letter.pdf", sent.fileName)
        // 2 parts × (150 + 500) = 1300; the balance drops by the same amount, 10000 − 1300 = 8700.
        assertEquals(1300, sent.cost)
        assertEquals(8700, anna.getBalance())
    }

    @Test
    fun aFaxNeedsTheSenderNumberAndValidReceivers() {
        // Without a sender number the first send is refused with its own toast, before the
        // receivers are judged.
        anna.setProfile("faxNumber", "")
        val activity = start()
        val fax = openFromFab<NewFaxFragment>(activity, R.id.btn_new_fax)
        type(fax.binding.newFaxReceivers.text, "00493012345\n")
        fax.binding.newFaxText.setText("Hello")
        tap(fax.binding.send)
        assertEquals(MailApp.get(R.string.no_fax_number_given), latestToast())

        // With a sender set, the first receiver stays in the field, so the refusal now comes from
        // the number added next.
        fax.binding.newFaxSender.text = "0301234"
        type(fax.binding.newFaxReceivers.text, "00491701234567\n")
        tap(fax.binding.send)
        assertEquals(MailApp.get(R.string.invalid_receipent_number), latestToast())
        idle(500)
        assertTrue(anna.sentMessages().isEmpty())
    }

    @Test
    fun aFaxTheServerRefusesForTooLittleMoneyStaysOpenWithTheReason() {
        val activity = start()
        val fax = openFromFab<NewFaxFragment>(activity, R.id.btn_new_fax)
        type(fax.binding.newFaxReceivers.text, "00493012345\n")
        fax.binding.newFaxText.setText("Invoice")
        // the balance was spent elsewhere after the app loaded it
        anna.setBalance(100)

        // The app still holds the 10.00 € it loaded, so its own check passes and the stub refuses;
        // that toast only appears after the request, which is why it is awaited with settle.
        tap(fax.binding.send)
        settle { latestToast() == MailApp.get(R.string.insufficient_balance) }
        assertTrue(anna.sentMessages().isEmpty())
        assertTrue(shownFragment(activity) is NewFaxFragment)
    }

    @Test
    fun sendsAPostcardWithPhotoTextAndAnAddressFromAContact() {
        // Address slot 1 of the contact provides the street, zip, city and country that the
        // address dialog takes over.
        anna.addContact(mapOf("firstname" to "Bob", "surname" to "Baker", "displayName" to "Bob Baker",
            "addressType_1" to "1", "addressStreet_1" to "Main Street 1", "addressZipCode_1" to "10115",
            "addressCity_1" to "Berlin", "addressCountry_1" to "Deutschland"))
        val activity = start()
        val card = openFromFab<NewPostcardFragment>(activity, R.id.btn_new_postcard)
        // Disabled on a fresh card; it is enabled at the end, once photo, text and address are
        // set, and stays disabled without a photo in aPostcardAbroadCostsTheInternationalPrice.
        assertFalse(card.binding.send.isEnabled)

        tap(card.binding.photo.pickFoto)
        tapInDialog(R.id.btn_mail_attachment_device)
        // 64 bytes as the image content; only the file name is checked afterwards.
        pickFromDevice(activity, deviceFile("beach.png", ByteArray(64) { it.toByte() }))
        settle { card.vm.image?.name == "beach.png" }

        // The write-text and write-address buttons are used after the text tab is selected in the
        // bottom navigation.
        card.binding.navView.selectedItemId = R.id.postcardText
        tap(card.binding.text.newPostcardWriteText)
        val text = settleOnDialog<NewPostcardTextFragment>(activity)
        text.binding.edtPostcardText.setText("Greetings from the beach")
        tap(text.binding.send)
        settle { card.vm.text.get() == "Greetings from the beach" }

        tap(card.binding.text.newPostcardWriteAddress)
        val address = settleOnDialog<NewPostcardAddressFragment>(activity)
        tap(address.binding.btnAdressbook)
        val picker = settleOnDialog<AdressbookFragment>(activity)
        // Picking the contact fills the address dialog with its display name and its slot-1
        // address, with zip and city joined on one line.
        row(picker.requireView().findViewById(R.id.rvContacts), "Bob Baker").performClick()
        settle { address.binding.edtName.text.toString() == "Bob Baker" }
        assertEquals("Main Street 1", address.binding.edtStreet.text.toString())
        assertEquals("10115 Berlin", address.binding.edtCity.text.toString())
        assertEquals("Deutschland", address.binding.tvCountry.text.toString())
        tap(address.binding.send)
        // The card's country changes only once the address dialog is confirmed.
        settle { card.vm.country == "Deutschland" }

        card.binding.navView.selectedItemId = R.id.postcardSend
        idle()
        assertTrue(card.binding.send.isEnabled)
        // Deutschland is the inland case: priceNat 1500 shows as 1.50 €, and sending lowers the
        // balance to 8500.
        assertEquals("Price: 1.50 €", card.binding.preview.postcardPrice.text.toString())
        tap(card.binding.send)
        settle { shownFragment(activity) !is NewPostcardFragment }
        val sent = anna.sentMessages().single()
        assertEquals("postcard", sent.kind)
        // The postcard's single receiver is the whole address, one line per field.
        assertEquals(listOf("Bob Baker\nMain Street 1\n10115 Berlin\nDeutschland"), sent.receivers)
        assertEquals("Greetings from the beach", sent.text)
        assertEquals("beach.png", sent.fileName)
        assertEquals(1500, sent.cost)
        assertEquals(8500, anna.getBalance())
    }

    @Test
    fun aPostcardAbroadCostsTheInternationalPrice() {
        val activity = start()
        val card = openFromFab<NewPostcardFragment>(activity, R.id.btn_new_postcard)
        card.binding.navView.selectedItemId = R.id.postcardText
        tap(card.binding.text.newPostcardWriteAddress)
        val address = settleOnDialog<NewPostcardAddressFragment>(activity)
        address.binding.edtName.setText("Claire")
        address.binding.edtStreet.setText("Rue 2")
        address.binding.edtCity.setText("75001 Paris")
        tap(address.binding.tvCountry)
        val countries = settleOnDialog<CountryFragment>(activity)
        val list = countries.binding.countryList
        // The country dialog lists names, so the test finds France's position in the adapter and
        // clicks that item.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == "France" }, 0)
        settle { address.binding.tvCountry.text.toString() == "France" }
        tap(address.binding.send)
        settle { card.vm.country == "France" }

        // France is abroad: priceInt 2000 shows as 2.00 €.
        assertEquals("Price: 2.00 €", card.binding.preview.postcardPrice.text.toString())
        // without a photo the postcard cannot be sent
        assertFalse(card.binding.send.isEnabled)
    }

    @Test
    fun theCreditScreenOpensFromAComposerAndBackThereTheSmsGoesOut() {
        val activity = start()
        // the balance was spent elsewhere after the app loaded it
        anna.setBalance(100)
        val sms = openFromFab<NewSmsFragment>(activity, R.id.btn_new_sms)
        // Tapping the reload area leaves the composer for CreditFragment.
        tap(sms.binding.creditsReloadLayout)
        val credit = settleOn<CreditFragment>(activity)
        val paymentsUrl = MailApp.instance.accountRepository.selectedAccount.me!!.paymentsUrl
        // The credit screen's web view has to load the account's paymentsUrl.
        settle { shadowOf(credit.binding.topup).lastLoadedUrl == paymentsUrl }

        // the page is opened with the session cookie the screen sets
        val cookie = CookieManager.getInstance().getCookie(backend.apiLocation())
        assertTrue(cookie, cookie.contains("access_token="))
        // Fetches the payment page outside the web view with the same cookie, to see what the stub
        // serves for this session: the 100 just set, shown as 0.10 EUR, and at least one offer.
        val page = (URL(paymentsUrl).openConnection() as HttpURLConnection).run {
            setRequestProperty("Cookie", cookie)
            inputStream.bufferedReader().readText()
        }
        assertTrue(page, page.contains("Balance: 0.10 EUR"))
        assertTrue(page, page.contains("class=\"offer\""))

        // credit bought: back to the composer, whose view is built again, and the SMS goes out
        anna.setBalance(10000)
        // Back returns to the SMS composer; settleOn waits until it is shown again before its
        // fields are filled.
        activity.onBackPressedDispatcher.onBackPressed()
        settleOn<NewSmsFragment>(activity)
        type(sms.binding.newSmsMmsReceivers.text, "01701234567\n")
        sms.binding.newSmsMmsText.setText("Hi")
        tap(sms.binding.send)
        settle { shownFragment(activity) !is NewSmsFragment }
        assertEquals(listOf("01701234567"), anna.sentMessages().single().receivers)
    }

    /**
     * Appends instead of replacing, so the receiver fields keep their earlier entries; the idle
     * after each entry lets the composer handle it before the next one.
     */
    private fun type(text: Editable, typed: String) {
        text.append(typed)
        idle()
    }
}
