/*
 * Loads and shows one interstitial ad per instance, using the shared BaseAd loading flag, listener
 * and click limit. load starts an async request, and InterstitialLoadCallback handles its
 * failures. show attaches a full-screen callback that passes events to the listener. When the ad
 * closes or fails to show, that callback calls clearAd, which makes isLoaded false so the next
 * load can run.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.scheduler.util.AppHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * 插页广告
 */
abstract class InterstitialAdBase : BaseAd() {
    var interstitialAd: InterstitialAd? = null

    final override val isLoaded: Boolean
        /**
         * 是否已经加载完毕
         */
        get() = interstitialAd != null

    final override fun load(activity: Activity) {
        AppHelper.verifyAdConfig(activity)
        if (loading || isLoaded) {
            return
        }
        // Throws if the activity has no application context; the config check and the busy guard
        // above run first.
        val context = activity.applicationContext!!
        if (isClickLimitReached(context)) {
            handleLoadFailure(context)
            return
        }

        val adString = getAdUnitId(context)

        val builder: com.google.android.gms.ads.AdRequest.Builder = AdRequest.Builder()
        // Set before the request, so a repeated call during the async load is ignored; the catch
        // resets it.
        loading = true
        try {
            listener?.onDetach(context)

            InterstitialAd.load(
                activity,
                adString,
                builder.build(),
                InterstitialLoadCallback(this, context)
            )
        } catch (e: Exception) {
            loading = false
            e.printStackTrace()
            listener?.onTitleChanged(e.message)
        }

        (logTag + " load")
    }

    /**
     * The callback is detached before the reference is dropped, so the old ad no longer calls back
     * into this object.
     */
    fun clearAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd!!.setFullScreenContentCallback(null)
            }
            interstitialAd = null
            loading = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun show(activity: Activity) {
        val context: Context? = activity.applicationContext
        // With no ad loaded, the listener gets false and nothing is shown.
        if (interstitialAd == null) {
            listener?.onUserVisibleChanged(false)
            return
        }
        loading = false
        try {
            interstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    listener?.onUserVisibleChanged(true)

                    (logTag + " show -> onAdShowedFullScreenContent")
                }

                override fun onAdImpression() {
                    listener?.onDestroy()

                    (logTag + " onAdImpression")
                }

                override fun onAdDismissedFullScreenContent() {

                    System.currentTimeMillis()

                    // Clearing before notifying means isLoaded is already false when the
                    // listener's onStop runs.
                    clearAd()
                    listener?.onStop()

                    (logTag + " close -> onAdDismissedFullScreenContent")
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {

                    System.currentTimeMillis()

                    clearAd()
                    listener?.onStop()

                    (logTag + " close -> onAdFailedToShowFullScreenConten " + error.a() + " " + error.b)
                }

                override fun onAdClicked() {
                    listener?.onPause()

                    (logTag + " onAdClicked")

                    // Interstitial clicks are only counted here; the limit itself is checked on
                    // the next load.
                    recordClick(context!!)
                }
            })

            interstitialAd!!.show(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onUserVisibleChanged(false)
        }
    }
}
