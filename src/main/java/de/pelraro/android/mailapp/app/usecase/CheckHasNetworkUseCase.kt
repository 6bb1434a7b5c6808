/*
 * Answers whether the active network is connected, asking the ConnectivityManager obtained through
 * MailApp.instance. Having no active network counts as false.
 */
package de.pelraro.android.mailapp.app.usecase

import android.content.Context
import android.net.ConnectivityManager
import de.pelraro.android.mailapp.app.MailApp
import javax.inject.Inject

/**
 * True while the device has a connected network.
 */
class CheckHasNetworkUseCase @Inject constructor() {
    @Suppress("DEPRECATION")
    operator fun invoke(): Boolean {
        val connectivityManager =
            MailApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
