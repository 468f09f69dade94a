/*
 * Passes the events of one banner AdView to its owning BannerAd and to that owner's BaseScreen
 * listener. A load failure clears the owner's loading flag so load can run again. Each click is
 * counted, and once the daily click limit is reached the click tears the banner down.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import app.base.BaseScreen
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    val owner: BannerAd,
    val context: Context,
    val view: AdView,
) : AdListener() {
    override fun onAdImpression() {
        super.onAdImpression()
        val screen: BaseScreen? = owner.listener
        screen?.onDestroy()

        (owner.logTag + "::onAdImpression")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorMessage = error.b
        super.onAdFailedToLoad(error)
        // Clearing the flag lets the owner retry load; the error message text then goes to the
        // listener.
        owner.loading = false

        (owner.logTag + ":onAdFailedToLoad errorCode " + error.a + " " + errorMessage)

        val screen: BaseScreen? = owner.listener
        screen?.onTitleChanged(errorMessage)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // The click is counted before the limit check, so with a limit of 10 the tenth click
        // itself removes the banner.
        owner.recordClick(context)
        (owner.logTag + ":onAdClicked")

        val screen: BaseScreen? = owner.listener
        screen?.onPause()
        if (owner.isClickLimitReached(context)) {
            try {
                val adView: AdView? = owner.adView
                if (adView != null) {
                    // The owner's adView is taken out of its parent before destroy, so no dead
                    // banner stays in the layout.
                    val parent = adView.getParent() as ViewGroup?
                    if (parent != null) {
                        parent.removeView(adView)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            owner.destroy(context)
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdOpened() {
        super.onAdOpened()
        (owner.logTag + ":onAdOpened")
    }

    override fun onAdClosed() {
        super.onAdClosed()

        val screen: BaseScreen? = owner.listener
        screen?.onStop()

        (owner.logTag + ":onAdClosed")
    }
}
