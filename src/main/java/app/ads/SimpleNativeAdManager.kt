/*
 * Runs the same single-ad lifecycle as NativeAdManager, but the layout id comes from the
 * constructor and createAdView adds no MediaView. load() skips only when a request is in flight or
 * an ad is held, not when a view exists. It routes events to AdEventListener and the loaded ad to
 * NativeAdConfigListener. createAdView swaps the body text for a star rating when the ad has one.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import app.scheduler.util.AppHelper
import images.AdImageHelper
import musicplayer.musicapp.playmusic.mp3player.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbzd

@SuppressLint("InflateParams")
abstract class SimpleNativeAdManager(val layoutId: Int) : BaseAd() {
    var nativeAd: zzbzd? = null
    var adView: NativeAdView? = null
    final override val isLoaded: Boolean
        get() = nativeAd != null

    final override fun load(activity: Activity) {
        AppHelper.verifyAdConfig(activity)

        if (this.loading) {
            return
        }
        if (isLoaded) {
            return
        }
        val app = activity.applicationContext!!
        // Past the click limit no request is made and the failure path runs instead.
        if (isClickLimitReached(app)) {
            handleLoadFailure(app)
            return
        }

        try {
            val adLoaderBuilder = AdLoader.Builder(app, getAdUnitId(app))
            adLoaderBuilder.withAdListener(AdEventListener(this, activity.applicationContext))
            requestAd(activity, adLoaderBuilder)
            // Set only after requestAd returns; if it throws, loading stays false and the message
            // reaches the listener.
            this.loading = true
        } catch (e: Exception) {
            e.printStackTrace()
            this.loading = false
            listener?.onTitleChanged(logTag + ":" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Clearing loading first means even a throwing ad destroy leaves load() unblocked, and the
     * catch also drops both references.
     */
    fun destroy(app: Context) {
        try {
            this.loading = false
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            }
            adView = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            e.printStackTrace()
            adView = null
            nativeAd = null
        }
    }

    /**
     * Returns null if any lookup or cast throws, for example when the layout lacks one of the text
     * ids or the headline view is not a TextView.
     */
    fun createAdView(
        context: Context,
        resource: Int,
        nativeAd1: zzbzd
    ): NativeAdView? {
        try {
            val adView = LayoutInflater.from(context).inflate(resource, null)
            // The wrapper uses the application context, while the inflated layout uses the passed
            // context.
            val product = NativeAdView(context.applicationContext)
            product.addView(
                adView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            product.headlineView = adView.findViewById(R.id.ad_headline_text)
            product.bodyView = adView.findViewById(R.id.ad_body_text)
            product.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            product.iconView = adView.findViewById(R.id.ad_app_icon)


            (product.headlineView as TextView).text = nativeAd1.headline
            (product.bodyView as TextView).text = nativeAd1.body
            (product.callToActionView as TextView).text = nativeAd1.callToAction

            AdImageHelper.bindNativeAdIcon(context, nativeAd1, product, lock)

            // Layouts without R.id.ad_stars skip this step. With a rating such as 4.5 the bar
            // shows 4.5 and the body is hidden; with no rating the stars are hidden and the body
            // is shown.
            val starRatingView = adView.findViewById<View>(R.id.ad_stars)
            if (starRatingView != null) {
                if (nativeAd1.starRating != null) {
                    product.starRatingView = starRatingView
                    if (product.starRatingView is RatingBar) {
                        (product.starRatingView as RatingBar).rating =
                            nativeAd1.starRating?.toFloat() ?: 0.0f
                    }
                    product.bodyView?.visibility = View.GONE
                } else {
                    starRatingView.visibility = View.GONE
                    product.bodyView?.visibility = View.VISIBLE
                }
            }
            product.setNativeAd(nativeAd1)
            return product
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun requestAd(activity: Activity, adLoaderBuilder: AdLoader.Builder) {
        val app = activity.applicationContext
        // The loaded ad is delivered to NativeAdConfigListener with the application context.
        adLoaderBuilder.forNativeAd(NativeAdConfigListener(this, app))

        val adOptions = NativeAdOptions.Builder()
        adOptions.c = false
        adOptions.a = false
        adOptions.e = (adChoicesPlacement)
        adOptions.b = 2
        adLoaderBuilder.withNativeAdOptions(adOptions.build())

        val builder = AdRequest.Builder()
        // The listener hears of the request before loadAd is called.
        listener?.onDetach(app)

        adLoaderBuilder.build().loadAd(builder.build())
    }

    /**
     * Read on each request, so a change applies from the next load().
     */
    var adChoicesPlacement: Int = 1
    val lock = Any()
}
