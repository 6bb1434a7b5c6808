package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsPurchaseBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class PurchaseFragment : MailDeDialogFragment<FragmentSettingsPurchaseBinding>(), PurchasesUpdatedListener {
    private lateinit var vm: PurchaseViewModel

    var skuDetailsMap : Map<String, SkuDetails> = HashMap()
    private var purchaseChecked = false
    override fun createBinding(): FragmentSettingsPurchaseBinding = FragmentSettingsPurchaseBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Scoped to the activity, so the billing client held by the view model outlives this
        // fragment's view.
        vm = ViewModelProvider(requireActivity()).get(PurchaseViewModel::class.java)
        binding.cancel.setSafeOnClickListener {
            // user clicked on cancel button
            // close the fragment
            findNavController().navigateUp()
        }

        // This fragment is the purchases listener, so results of launchBillingFlow arrive in
        // onPurchasesUpdated.
        vm.billingClient = BillingClient.newBuilder(requireActivity()).setListener(this).enablePendingPurchases().build()
        vm.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    checkAvailablePurchase()
                } else {
                    // If billing setup fails, the page still loads but with no prices, so no
                    // product buttons are revealed or priced.
                    loadPurchasePage(mapOf())
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("PurchaseFragment", "onBillingServiceDisconnected")
            }

        })

    }

    override fun onPause() {
        super.onPause()
        purchaseChecked = false
    }
    fun startPurchase(sku : SkuDetails?) {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(sku!!)
            .build()
        vm.billingClient.launchBillingFlow(requireActivity(), flowParams)

    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // are there  purchases available?
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            checkPurchases(purchases, 0)
        }
        else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user canceled the purchase flow
        } else {
            billingResult.responseCode
        }
    }

    /**
     * Purchases are handled one at a time: the next index is checked only from the view model's
     * callback, so each purchase is finished before the next begins. An empty list returns without
     * sending any result to the parent.
     */
    private fun checkPurchases(purchases : MutableList<Purchase>, index : Int) {
        if(purchases.isEmpty()) return
        // break the recursion if we have no more items to check
        if(index >= purchases.size) {
            // send signal back to parent
            setFragmentResult(
                "billingResult",
                bundleOf("billingResult" to "ok")
            )
            // The parent gets a single "ok" result, and only after every index has been passed.
            return
        }
        
        val purchase = purchases[index]
        if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // hand the completed purchase to the view model
            vm.onBillingResult(requireActivity(), purchase) { _ ->
                // continue with the next purchase in the list
                checkPurchases(purchases, index + 1)
            }
        } else {
            // A pending purchase is left for later; the ones after it are still handled.
            checkPurchases(purchases, index + 1)
        }
    }
    
    private fun checkAvailablePurchase() {
        val skuList = ArrayList<String>()
        skuList.add("mail_de_unmanaged_plusmail_year")
        skuList.add("mail_de_unmanaged_powermail_year")
        skuList.add("mail_de_unmanaged_promail_year")

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        vm.billingClient.querySkuDetailsAsync(params.build()) {
            billingResult, skuDetailsList ->
            if (skuDetailsList == null) {
                return@querySkuDetailsAsync
            }
            // create Map of Strings, from sku to price string, remove 'mail_de_unmanaged_' prefix and '_year' suffix.
            // we provide these as template replacements in the generated html page

            val skuPrices = skuDetailsList.fold(mutableMapOf<String, String>()) { map, sku ->
                val key = sku.sku.replace("mail_de_unmanaged_", "").replace("_year", "")
                // The key is built by stripping the prefix and suffix, e.g.
                // "mail_de_unmanaged_plusmail_year" becomes "plusmail". The page uses that same
                // key as an element id and as a button href.
                val value = sku.price
                map[key] = value
                map
            }
            val skuDetailsMap = skuDetailsList.fold(mutableMapOf<String, SkuDetails>()) { map, sku ->
                map[sku.sku] = sku
                map
            }
            // Keyed by the full sku id, which is the form the click handler looks up.
            this.skuDetailsMap = skuDetailsMap

            // load the purchase page from asset folder in web view
            // detect language - if it is de, en or fr, then load that page, else load default page
            requireActivity().runOnUiThread {
                loadPurchasePage(skuPrices)
            }

        }
    }


    /**
     * Uses the first entry of the configuration's locale list as the display language.
     */
    private fun getCurrentLocale(): Locale {
        val config = requireActivity().resources.configuration
        return config.locales.get(0)
    }

    private fun loadPurchasePage(skuPrices: Map<String, String>)
    {
        val language = getCurrentLocale().language
        val defaultLanguage = requireActivity().resources.getString(R.string.default_language)

        val isGerman: Boolean = language == "de"
        val isFrench: Boolean = language == "fr"
        val isEnglish: Boolean = language == "en"
        val urlPrefix: String = "file:///android_asset/purchase/${if (isGerman || isEnglish || isFrench) language else defaultLanguage}"
        val webview = binding.webView
        // allow the local asset page to access other files
        webview.settings.allowFileAccessFromFileURLs = true
        webview.settings.allowUniversalAccessFromFileURLs = true
        // the purchase page needs javascript
        webview.settings.javaScriptEnabled = true

        webview.webChromeClient = WebChromeClient()
        // Every link click is captured here and the WebView never navigates away. Only the three
        // exact asset URLs for plusmail, promail and powermail start a purchase.
        webview.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // These lookups use the full sku id, so skuDetailsMap must already hold the entry
                // from the query before a button is clicked.
                if(url == "$urlPrefix/plusmail") {
                    startPurchase(skuDetailsMap["mail_de_unmanaged_plusmail_year"])
                } else if(url == "$urlPrefix/promail") {
                    startPurchase(skuDetailsMap["mail_de_unmanaged_promail_year"])
                } else if(url == "$urlPrefix/powermail") {
                    startPurchase(skuDetailsMap["mail_de_unmanaged_powermail_year"])
                }
                return true
            }

            // Each sku in the price map gets two scripts: one reveals the element whose id is the
            // key, the other labels matching productButton links with the localized price text.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // called after page has loaded
                skuPrices.forEach {
                    // iterate over link elements that have the sku key as id and show the element
                    val priceString = it.value
                    val skuKey = it.key
                    // we are going to do 2 things from javascript:
                    // 1. we are going to show the link element
                    // 2. we are going to set the text of the link element to the price of the sku
                    // values are inserted as quoted javascript string literals
                    binding.webView.evaluateJavascript("document.getElementById(${JSONObject.quote(skuKey)}).style.display = '';") { result ->
                        // log the result
                        Log.e("Debug", result);
                    }
                    val jsCode = """
                                    var elements = document.querySelectorAll('a.productButton');
                                    elements.forEach(function(element){
                                      href = element.getAttribute('href');
                                      if(href == ${JSONObject.quote(skuKey)}) element.textContent = ${JSONObject.quote(MailApp.get(R.string.purchase_for_price, priceString))};
                                    });
                                    """
                    binding.webView.evaluateJavascript(jsCode) { result ->
                        // log the result
                        Log.e("Debug", result);
                    }
                }

            }

        }
        webview.loadUrl("$urlPrefix/purchase.html")


    }

}
