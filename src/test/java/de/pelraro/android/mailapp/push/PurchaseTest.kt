/*
 * Tests in-app buying for a free account, from the settings' premium entry to the purchase page in
 * a WebView. A product tap is simulated by handing the page's WebViewClient a URL for that
 * product. The billing class returns whatever purchase the test set, and the backend either
 * accepts the purchase token with a credit or refuses it. The pending purchase is kept in the
 * INAPP_PURCHASE_DATA preference: after the server has answered, either way, it is emptied, and
 * when sending fails it is kept for the retry. The purchase is consumed only when the server
 * accepts it.
 */
package de.pelraro.android.mailapp.push

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.settings.PurchaseFragment
import de.pelraro.android.mailapp.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PurchaseTest : AppTest() {

    /**
     * The three product ids the store offers; the purchase page's skuDetailsMap must hold exactly
     * these keys.
     */
    private val offers = mapOf(
        "mail_de_unmanaged_plusmail_year" to "€9.99",
        "mail_de_unmanaged_promail_year" to "€19.99",
        "mail_de_unmanaged_powermail_year" to "€29.99"
    )

    @Before
    fun freeAccountAndStore() {
        resetStandIns()
        // Set before each test, after the reset, so every page sees the same three offers.
        BillingClient.setTestOffers(offers)
        backend.addUser(USER, PASSWORD).setProfile("isFreeMail", true)
    }

    private fun openPurchasePage(activity: MainActivity): PurchaseFragment {
        activity.subController!!.navigate(R.id.nav_fragment_settings)
        waitUntil { shownFragment(activity) is SettingsFragment }
        val premium = shownFragment(activity)!!.requireView().findViewById<View>(R.id.btn_premium)
        assertEquals(View.VISIBLE, premium.visibility)
        click(premium)
        waitUntil { shownFragment(activity) is PurchaseFragment }
        val page = shownFragment(activity) as PurchaseFragment
        // The page counts as ready only once its WebView has loaded a URL.
        waitUntil { shadowOf(page.binding.webView).lastLoadedUrl != null }
        return page
    }

    /** The user taps a product's button on the page. */
    private fun PurchaseFragment.buy(product: String) {
        val webView = binding.webView
        // Calls the String overload of shouldOverrideUrlLoading, which is deprecated; the last
        // path segment names the product.
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "file:///android_asset/purchase/en/$product")
    }

    /**
     * Every purchase built here names the plusmail yearly product and is already PURCHASED; only
     * the token, and the signature derived from it, varies.
     */
    private fun paidPurchase(token: String) = Purchase(
        """{"productId":"mail_de_unmanaged_plusmail_year","purchaseToken":"$token"}""",
        "signature-$token", token, Purchase.PurchaseState.PURCHASED
    )

    /** The dialog shown now; the login's progress dialog is an AlertDialog too, but closed. */
    private fun errorDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /**
     * Read again on every access, so after a refresh it shows the account's new profile.
     */
    private val account get() = MailApp.instance.accountRepository.selectedAccount

    @Test
    fun thePageListsTheStoresProductsAndNothingIsBoughtUnpaid() {
        val page = openPurchasePage(launchLoggedIn().get())
        assertEquals("file:///android_asset/purchase/en/purchase.html", shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals(offers.keys, page.skuDetailsMap.keys)

        // No test purchase was set, so the tap leads to no paid purchase: the account stays free,
        // nothing is consumed, and the balance stays 0.
        page.buy("plusmail")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(account.me!!.isFreeMail)
        assertTrue(BillingClient.getTestConsumedTokens().isEmpty())
        assertEquals(0, backend.user(USER).balance)
    }

    @Test
    fun aPaidPurchaseAcceptedByTheServerMakesThePremiumAccountAndIsConsumed() {
        // The backend accepts token-1 and credits 5000, which the balance check below expects.
        backend.addValidPurchaseToken("token-1", 5000)
        BillingClient.setTestPurchase(paidPurchase("token-1"))
        val page = openPurchasePage(launchLoggedIn().get())

        page.buy("plusmail")
        waitUntil { !account.me!!.isFreeMail }
        waitUntil { BillingClient.getTestConsumedTokens() == listOf("token-1") }
        assertEquals(5000, backend.user(USER).balance)
        // After the server has accepted, the stored purchase data is emptied to "".
        assertEquals("", MailApp.instance.prefs.getString("INAPP_PURCHASE_DATA", null))
    }

    @Test
    fun aPurchaseRefusedByTheServerIsNotConsumed() {
        BillingClient.setTestPurchase(paidPurchase("unknown-token"))
        val page = openPurchasePage(launchLoggedIn().get())

        page.buy("promail")
        // The server refuses the token, yet the stored data is still emptied; the account stays
        // free and the token is not consumed.
        waitUntil { MailApp.instance.prefs.getString("INAPP_PURCHASE_DATA", null) == "" }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(account.me!!.isFreeMail)
        assertTrue(BillingClient.getTestConsumedTokens().isEmpty())
    }

    @Test
    fun aPurchaseThatCouldNotBeSentIsKeptForTheRetry() {
        BillingClient.setTestPurchase(paidPurchase("token-2"))
        val page = openPurchasePage(launchLoggedIn().get())
        // With the backend down, sending the purchase fails after the store step has succeeded.
        backend.stop()

        page.buy("powermail")
        waitUntil { errorDialog()?.let { shadowOf(it).message } == MailApp[R.string.purchase_error] }
        // The failed purchase is kept, with its token, for the retry.
        assertTrue(MailApp.instance.prefs.getString("INAPP_PURCHASE_DATA", "")!!.contains("token-2"))
        assertTrue(BillingClient.getTestConsumedTokens().isEmpty())
        assertTrue(account.me!!.isFreeMail)

        // the server is back and accepts the purchase on "try again"
        backend.addValidPurchaseToken("token-2", 5000)
        // Restarted on the same PORT, so the app's base URL reaches the server again.
        backend.start(PORT)
        click(errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { !account.me!!.isFreeMail }
    }
}
