/*
 * Relays ads SDK callbacks for a SimpleNativeAdManager to the manager's optional listener. A click
 * is recorded with the manager. Once the manager reports its click limit reached, the shown ad
 * view is taken out of its parent and the ad destroyed. A failed load clears the manager's loading
 * flag.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdEventListener(
    private val adEventManager: SimpleNativeAdManager,
    private val app: Context?
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        adEventManager.listener?.onPause()
        // Throws if this listener was built with a null context.
        val context = app!!
        adEventManager.recordClick(context)

        if (adEventManager.isClickLimitReached(context)) {
            try {
                adEventManager.adView
                    ?.let { it.parent as ViewGroup? }
                    ?.removeView(adEventManager.adView)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            adEventManager.destroy(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        adEventManager.listener?.onStop()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val errorCode = adError.a
        val message = adError.b

        super.onAdFailedToLoad(adError)
        // Without this reset, load() would keep returning early and never request again.
        adEventManager.loading = false
        adEventManager.listener?.onTitleChanged(
            adEventManager.logTag + "::onAdFailedToLoad errorCode:" + errorCode + " -> " + message
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adEventManager.listener?.onDestroy()
    }

    override fun onAdLoaded() {
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
