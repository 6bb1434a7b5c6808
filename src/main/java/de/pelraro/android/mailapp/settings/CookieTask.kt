/*
 * Puts the selected account's access token into the WebView cookie store as an access_token cookie
 * for NetworkController.apiLocation, then runs callback. Session cookies are cleared in
 * onPreExecute, the background step only waits 100 ms, and onPostExecute, back on the main thread,
 * sets and syncs the new cookie.
 */
package de.pelraro.android.mailapp.settings

import android.content.Context
import android.os.AsyncTask
import android.os.SystemClock
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.app.MailApp

@Suppress("DEPRECATION")
class CookieTask(val context: Context, val callback: () -> Unit) : AsyncTask<Void, Void, Boolean>() {

    private lateinit var cookieManager: CookieManager
    private var sessionCookie: String = ""

    override fun onPreExecute() {
        // Built before the wait, so it uses the account selected when execute runs.
        sessionCookie = "access_token=${MailApp.instance.accountRepository.selectedAccount.accessToken}"
        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        super.onPreExecute()
    }

    override fun doInBackground(vararg param: Void?): Boolean {
        SystemClock.sleep(100)
        return false
    }
    override fun onPostExecute(result: Boolean?) {
        CookieSyncManager.createInstance(context)
        cookieManager.setCookie(NetworkController.apiLocation, sessionCookie)
        CookieSyncManager.getInstance().sync()

        cookieManager.getCookie(NetworkController.apiLocation)

        callback()
    }
}
