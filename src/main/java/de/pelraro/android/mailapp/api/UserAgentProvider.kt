package de.pelraro.android.mailapp.api

import android.os.Build
import de.pelraro.android.mailapp.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app, its version and the Android version in the User-Agent of every request.
 */
class UserAgentProvider : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = "MailApp/${BuildConfig.VERSION_NAME} (Android ${Build.VERSION.RELEASE})"
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
