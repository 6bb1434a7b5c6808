/*
 * Sends a Google Play purchase to the account server and, once the server accepts it, stores the
 * returned profile on the selected account and consumes the purchase. onBillingResult saves the
 * purchase JSON and signature in prefs before the server call. It clears them once the server
 * returns a profile. If the call fails, it shows errorDialog, whose retry button resends the saved
 * JSON while both saved values are non-empty. An accepted purchase reaches the caller as
 * callback(true) and a refused one as callback(false). billingClient must be assigned before
 * handlePurchase runs.
 */
package de.pelraro.android.mailapp.settings

import android.app.Activity
import android.app.AlertDialog
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class PurchaseViewModel @Inject constructor(
    private val hasNetwork: CheckHasNetworkUseCase
) : ViewModel() {

    /**
     * Must be assigned by the owner before any purchase is consumed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    internal fun errorDialog(context: Activity) {
        var builder = AlertDialog.Builder(context)
        // Both values are read once, when the dialog is built, so a retry sends whatever was saved
        // at that moment.
        val inAppPurchaseData = MailApp.getInstance().prefs.getString("INAPP_PURCHASE_DATA", "")
        val inAppDataSignature = MailApp.getInstance().prefs.getString("INAPP_DATA_SIGNATURE", "")

        // Add the button
        builder.setMessage(MailApp[R.string.purchase_error])
            .setCancelable(false)
            .setPositiveButton(
                MailApp[R.string.purchase_error_try_again]
            ) { dialog, which ->
                if (!TextUtils.isEmpty(inAppPurchaseData) && !TextUtils.isEmpty(
                        inAppDataSignature
                    )
                ) {
                    // Reached only when both saved values are non-empty; otherwise the button just
                    // dismisses the dialog, which cannot be cancelled any other way.
                    var account = MailApp.getInstance().accountRepository.getSelectedAccount();
                    viewModelScope.launch {
                        var result = MailApp.getInstance().accountRepository.processGoogleInAppPurchaseV2(
                            account,
                            inAppPurchaseData!!
                        )

                        val me = result.getOrNull()
                        // As in onBillingResult, only an empty error string means the server
                        // accepted the purchase.
                        if (result.isSuccess && me?.error == "") {
                            account.me =  me
                            MailApp.getInstance().accountRepository.update(account)
                            var prefs = MailApp.getInstance().prefs
                            var editor = prefs.edit()
                            editor.putString("INAPP_PURCHASE_DATA", "")
                            editor.putString("INAPP_DATA_SIGNATURE", "")
                            editor.apply()
                            // Leaves the purchase screen once the retried purchase is stored.
                            context.runOnUiThread(java.lang.Runnable {
                                context.onBackPressed()
                            })
                        } else {
                            // A refused purchase is not offered for another try.
                            if (result.isSuccess) MailApp.getInstance().prefs.edit().putString("INAPP_PURCHASE_DATA", "").apply()
                            // Shows a new dialog that reads prefs again; after a refusal the
                            // purchase data is empty, so its retry button does nothing.
                            errorDialog(context)
                        }
                    }
                }
            }

        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    fun onBillingResult(
        context: Activity,
        purchase: Purchase,
        callback: (Boolean) -> Unit
    ) {
        // Without a network nothing is saved or sent, and callback is never called.
        if (hasNetwork()) {
            var account = MailApp.getInstance().accountRepository.getSelectedAccount()
            // Kept until the server has answered, so the retry in errorDialog can resend it.
            MailApp.getInstance().prefs.edit().putString("INAPP_PURCHASE_DATA", purchase.originalJson)
                .putString("INAPP_DATA_SIGNATURE", purchase.signature).apply()
            viewModelScope.launch {
                var result = MailApp.getInstance().accountRepository.processGoogleInAppPurchaseV2(
                    account,
                    purchase.originalJson
                )

                val me = result.getOrNull()
                // A failed call or a null profile leaves the saved data in place, so errorDialog
                // can resend it.
                if (result.isSuccess && me != null) {
                    // The server has answered, so there is nothing left to retry.
                    MailApp.getInstance().prefs.edit().putString("INAPP_PURCHASE_DATA", "")
                        .putString("INAPP_DATA_SIGNATURE", "").apply()
                    // Example: an error of "" stores the profile, consumes the purchase and calls
                    // callback(true); any other text, such as a server message, calls
                    // callback(false) and leaves the purchase unconsumed.
                    if (me.error == "") {
                        account.me =  me
                        MailApp.getInstance().accountRepository.update(account)
                        context.runOnUiThread(java.lang.Runnable {
                            // Consumption is started before the caller is told of success.
                            handlePurchase(purchase)
                            callback(true)
                        })
                    } else {
                        context.runOnUiThread(java.lang.Runnable {
                            callback(false)
                        })
                    }

                } else {
                    errorDialog(context)
                }
            }
        }
    }

    internal fun handlePurchase(purchase: Purchase) {
        handleConsumableProduct(purchase)
    }

    private fun handleConsumableProduct(purchase: Purchase) {
        // Consume the purchase
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Consuming lets the same product be bought again; the outcome is not passed back to
        // onBillingResult's callback.
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            billingResult.responseCode
        }
    }
}
