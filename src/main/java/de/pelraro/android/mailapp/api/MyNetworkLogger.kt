/*
 * Turns OkHttp log lines into analytics events. Each request line or response status line starts a
 * fresh Bundle holding the type, the current screen and the URL. The next END line sends that
 * bundle through MyLog.logEvent. Bundles are kept per thread, and the shared bundle property
 * serves as a fallback when the current thread has none.
 */
package de.pelraro.android.mailapp.api

import android.os.Bundle
import de.pelraro.android.mailapp.app.MyLog
import okhttp3.logging.HttpLoggingInterceptor

class MyNetworkLogger {

    val interceptor: HttpLoggingInterceptor

    /**
     * The last bundle created on any thread; reading it before the first request or response line
     * throws, since it is lateinit.
     */
    lateinit var bundle: Bundle

    private val bundles = ThreadLocal<Bundle>()


    init {
        val logger = HttpLoggingInterceptor.Logger { s ->

            val isSend = s.contains("--> POST") ||
                    s.contains("--> PUT") ||
                    s.contains("--> DELETE") ||
                    s.contains("--> PATCH") ||
                    s.contains("--> GET")

            // Response status lines start with "<-- " followed by a numeric code.
            val isReceive = Regex("<-- \\d+").containsMatchIn(s)
            val isStartSend = s.contains("--> END")
            val isEndReceive = s.contains("<-- END")

            // END markers flush the bundle built by the preceding status line; header and body
            // lines in between are ignored.
            if (isStartSend || isEndReceive) { //after last step of sending/receiving
                // Prefers this thread's bundle, since requests on other threads may have replaced
                // the shared one in the meantime.
                MyLog.logEvent("network_event", bundles.get() ?: bundle)
            }
            else {
                // Only these five methods start a send bundle; lines for other methods fall
                // through unrecorded.
                if (isSend) {
                    val url = s.split(" ")[2]
                    val bundle = Bundle()
                    this@MyNetworkLogger.bundle = bundle
                    bundles.set(bundle)
                    bundle.putString("type", "send")
                    bundle.putString("CurrentScreen", MyLog.currentScreen)
                    bundle.putString("url", url)
                }
                else if (isReceive) {
                    // Index 1 is the numeric status code that followed "<--".
                    val statusCode = s.split(" ")[1]
                    val url = s.split(" ")[2]

                    val bundle = Bundle()
                    this@MyNetworkLogger.bundle = bundle
                    bundles.set(bundle)
                    bundle.putString("type", "receive")
                    bundle.putString("CurrentScreen", MyLog.currentScreen)
                    bundle.putString("url", url)
                    bundle.putString("statusCode", statusCode)
                }

            }

        }
        interceptor = HttpLoggingInterceptor(logger)
        // BODY level makes OkHttp emit the request line, headers, body and END markers that this
        // logger relies on.
        interceptor.level = HttpLoggingInterceptor.Level.BODY

    }
}
