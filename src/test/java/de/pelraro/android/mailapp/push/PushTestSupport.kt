package de.pelraro.android.mailapp.push

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.ogury.ed.OguryInterstitialAd
import com.ogury.ed.OguryThumbnailAd
import com.ogury.sdk.Ogury
import io.didomi.sdk.Didomi
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A tap as a user makes it: later than the app's double-tap guard (1 s) after the previous one. */
internal fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    view.performClick()
}

/** The stand-ins keep their state in statics; every test starts from "nothing bought, no consent". */
internal fun resetStandIns() {
    BillingClient.resetForTests()
    Didomi.resetForTests()
    Ogury.resetForTests()
    OguryInterstitialAd.resetForTests()
    OguryThumbnailAd.resetForTests()
}
