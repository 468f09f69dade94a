/*
 * Passes the events of a native ad to its NativeAdManager owner and to that owner's listener.
 * Failures clear the loading flag, and clicks are counted against the daily limit.
 */
package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    val owner: NativeAdManager,

    val context: Context,
) : AdListener() {
    override fun onAdImpression() {
        super.onAdImpression()

        owner.listener?.onDestroy()

        owner.logTag + "::onAdImpression"
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorMessage = error.b
        val errorCode = error.a
        super.onAdFailedToLoad(error)
        owner.loading = false

        // The message sent to the listener carries the log tag and the error code along with the
        // error text.
        owner.listener?.onTitleChanged(owner.logTag + "::onAdFailedToLoad errorCode:" + errorCode + " -> " + errorMessage)

        (owner.logTag + "::onAdFailedToLoad errorCode:" + errorCode + " -> " + errorMessage)
    }

    override fun onAdLoaded() {
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // Code to be executed when the user clicks on an ad.

        owner.listener?.onPause()

        (owner.logTag + "::onAdClicked")

        // Counting before the check means the click that reaches the limit removes the native ad
        // view at once and destroys it through the owner.
        owner.recordClick(context)

        if (owner.isClickLimitReached(context)) {
            try {
                val adView: View? = owner.adView
                if (adView != null) {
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

    override fun onAdOpened() {
        super.onAdOpened()
        owner.logTag + "::onAdOpened"
    }

    override fun onAdClosed() {
        super.onAdClosed()

        owner.listener?.onStop()

        (owner.logTag + ":onAdClosed")
    }
}
