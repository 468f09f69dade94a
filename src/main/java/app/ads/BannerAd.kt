/*
 * Builds and loads one banner AdView per instance, sized to the full screen width, and wires it to
 * a BannerAdListener that reports back through the shared BaseAd state. load checks the loading
 * flag, the loaded state and the daily click limit before it creates the view. destroy resets the
 * flag and releases the view. The companion works out the banner size from the display metrics, so
 * it needs an Activity that can reach its window manager.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import app.base.BaseScreen
import app.scheduler.util.AppHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.internal.ads.zzgbp

abstract class BannerAd : BaseAd() {
    var adView: AdView? = null

    /**
     * True whenever the adView property is non-null; destroy is what sets it back to null.
     */
    final override val isLoaded: Boolean
        /**
         * 是否已经加载完毕
         */
        get() = adView != null

    /**
     * Returns quietly when there is no application context, and the config check runs before the
     * busy guard on every call.
     */
    final override fun load(activity: Activity) {
        val context: Context? = activity.applicationContext
        if (context == null) {
            return
        }
        AppHelper.verifyAdConfig(context)
        // A call made while a request is pending or a view exists does nothing, so each instance
        // has at most one request in flight.
        if (loading || isLoaded) {
            return
        }
        // Once the daily click cap is hit, no view is created and the listener is told the load
        // failed.
        if (isClickLimitReached(context)) {
            handleLoadFailure(context)
            return
        }
        val adView: AdView = AdView(activity)
        val listener = BannerAdListener( this, context, adView)
        try {
            adView.setAdUnitId(getAdUnitId(context))
            adView.setAdSize(createAdSize(activity))
            adView.setAdListener(listener)
            val builder: com.google.android.gms.ads.AdRequest.Builder = AdRequest.Builder()
            val screen: BaseScreen? = this.listener
            screen?.onDetach(context)

            (logTag + " load")

            adView.loadAd(builder.build())
            // The flag is set only after loadAd returns, so a throw before this point leaves it
            // false, and the catch also calls destroy.
            loading = true
        } catch (e: Throwable) {
            e.printStackTrace()
            destroy(context)
            loading = false
        }
    }

    /**
     * destroy 广告
     *
     * @param context
     */
    fun destroy(context: Context) {
        try {
            // The flag is cleared first, so load can start again even if releasing the view below
            // throws.
            loading = false
            if (adView != null) {
                adView!!.a()
            }
            adView = null

            (logTag + ":destroy")
        } catch (e: Exception) {
            loading = false
            e.printStackTrace()
        }
    }

    companion object {
        fun createAdSize(activity: Activity): AdSize {
            val context: Context? = activity.getApplicationContext()
            val display = activity.getWindowManager().getDefaultDisplay()

            val outMetrics: DisplayMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels: Float = outMetrics.widthPixels.toFloat()
            val density: Float = outMetrics.density

            // Width in dp is the pixel width over density, truncated: 1080 px at density 3.0 gives
            // 360.
            val adWidth: Int = (widthPixels / density).toInt()
            val bannerSize: AdSize = AdSize.i
            val sizeHelper: zzgbp = zzf.b

            // Screen height in dp, or -1 when it cannot be read
            var screenHeight = -1
            if (context != null) {
                val resources: Resources? = (context.applicationContext ?: context).resources
                if (resources != null) {
                    val displayMetrics: DisplayMetrics? = resources.displayMetrics
                    if (displayMetrics != null && resources.configuration != null) {
                        // The height is rounded to whole dp; a missing Resources or metrics object
                        // leaves the -1 marker in place.
                        screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density)
                    }
                }
            }

            // Anchored banner height from the ad width, capped by 15% of the screen height and at least 50
            val adSize: AdSize
            if (screenHeight == -1) {
                adSize = AdSize.k
            } else {
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                // Height grows with width in bands: 360 dp falls to the last branch, giving
                // round(360 / 320 × 50) = 56, while 700 dp gives round(700 / 728 × 90) = 87.
                // Widths from 633 to 655 and from 433 to 526 get fixed heights of 81 and 68.
                val height = when {
                    adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                    adWidth > 632 -> 81
                    adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                    adWidth > 432 -> 68
                    else -> Math.round(adWidth / 320.0f * 50.0f)
                }
                // The floor of 50 is applied after the cap, so it wins on short screens. A 300 dp
                // tall screen caps the height at 45, yet the result is still 50. A 780 dp screen
                // caps at 90, so a 360 dp width gives 360 × 56.
                adSize = AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50))
            }

            adSize.d = true
            "${adSize.b(context)} # ${adSize.a(context)}"
            "${adSize.a} # ${adSize.b}"

            return adSize
        }
    }
}
