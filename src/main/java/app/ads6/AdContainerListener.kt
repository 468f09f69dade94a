/*
 * Shows the container on every ad event and, when the id matches one of two decoded ids, has the
 * splash or interstitial loader snapshot its current ad into this container.
 */
package app.ads6

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsListener
import strings.StringDecoder

class AdContainerListener(val activity: Activity, val container: ViewGroup) :
    AnalyticsListener {
    override fun onAdEvent(adId: String?) {
        // Visibility is set before the id check, so an unmatched id still shows the container.
        container.visibility = View.VISIBLE
        if (adId == StringDecoder.decode("", "")) {
            SplashAdLoader.instance.snapshotBackground(activity, container)
        }else if(adId ==  StringDecoder.decode("", "")) {
            InterstitialAdLoader.instance.snapshotBackground(activity, container)
        }
    }

    override fun hideContainer() {
        container.visibility = View.GONE
    }
}
