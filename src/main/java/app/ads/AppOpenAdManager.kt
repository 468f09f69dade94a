package app.ads

import android.app.Activity
import android.content.Context
import app.scheduler.util.AppHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/** Base class that loads and shows app open ads. */
abstract class AppOpenAdManager: BaseAd() {
    var loadTime: Long = 0

    var ad: AppOpenAd? = null

    var isShowing = false


    final override val isLoaded: Boolean get() = isAdFresh()

    /**
     * Load an ad.
     *
     * @param activity the activity whose application context loads the ad
     */
    final override fun load(activity: Activity) {
        val context=activity.applicationContext
        AppHelper.verifyAdConfig(context)
        if (loading || isAdFresh()) return

        if (isClickLimitReached(context)) {
            handleLoadFailure(context)
            return
        }

        logTag + " start load ."
        loading = true

        val request = AdRequest.Builder().build()
        listener?.onDetach(context)
        AppOpenAd.load(context, getAdUnitId(context)!!, request,AppOpenLoadCallback(this,context))
    }

    /** Release the loaded ad and reset the loading and showing state. */
   fun destroyAd(context: Context) {
        try {
            isShowing = false
            loading = false
            ad?.fullScreenContentCallback = null
            ad = null
            logTag + " :destroy"
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
    }

    /** Check if an ad is loaded and was loaded less than four hours ago. */
    fun isAdFresh(): Boolean {
        return ad != null && Date().time - loadTime < 1000 * 60 * 60 * 4
    }

    /** Show the ad if one is loaded. */
    fun showAd(activity: Activity) {
        val appContext=activity.applicationContext

        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            logTag+" The open ad is already showing."
            listener?.onUserVisibleChanged(false)
            return
        }

        // If the app open ad is not available yet, release it and notify the listener.
        if (!isAdFresh()) {
            logTag+ " The app open ad is not ready yet."
            destroyAd(appContext)
            listener?.onUserVisibleChanged(false)
            return
        }

        logTag+" Will show ad."

        ad?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    destroyAd(appContext)
                    logTag + " onAdDismissedFullScreenContent."
                    listener?.onStop()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    destroyAd(appContext)
                    logTag + " onAdFailedToShowFullScreenContent: "+adError.message
                    listener?.onStop()
                }

                override fun onAdShowedFullScreenContent() {
                    logTag+" onAdShowedFullScreenContent."
                    listener?.onUserVisibleChanged(true)
                }

                override fun onAdClicked() {
                    listener?.onPause()
                    logTag +" onAdClicked."
                    recordClick(appContext)
                }

                override fun onAdImpression() {
                    listener?.onDestroy()
                    logTag+" onAdImpression."
                }
            }
        try {
            logTag + " :show"
            isShowing = true
            ad?.show(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            destroyAd(appContext)
        }
    }

}
