/*
 * Loads one native ad at a time for an ad unit chosen by the subclass and renders it into a
 * caller's container. load() checks the loading flag, a held ad, a built view and the click limit.
 * It then builds an AdLoader that sends the loaded ad to SongQueueTask and its events to
 * NativeAdListener. showAd() builds a NativeAdView from the held ad on first use, caches it and
 * moves it into the container. destroy() releases the ad and view so the next load() can run.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model2.ImmersiveActivity
import musicplayer.musicapp.playmusic.mp3player.R
import app.scheduler.util.AppHelper
import images.AdImageHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbzd

@SuppressLint("InflateParams")
abstract class NativeAdManager : BaseAd() {
    /**
     * isLoaded and showAd both key off this ad; destroy() clears it.
     */
    var nativeAd: zzbzd? = null
    var adView: NativeAdView? = null
    final override val isLoaded: Boolean
        get() = nativeAd != null

    @SuppressLint("MissingPermission")
    final override fun load(activity: Activity) {
        val context = activity.applicationContext
        AppHelper.verifyAdConfig(context)

        // Each guard stops a second request: one already in flight, an ad already held, or a view
        // already built from an earlier ad.
        if (loading) {
            return
        }
        if (isLoaded) {
            return
        }
        if (adView != null) {
            return
        }

        val mContext = context.applicationContext!!

        // Past the click limit no request is made and the failure path runs instead.
        if (isClickLimitReached(mContext)) {
            handleLoadFailure(mContext)
            return
        }

        try {
            val adLoaderBuilder = AdLoader.Builder(mContext, getAdUnitId(mContext))
            adLoaderBuilder.withAdListener(NativeAdListener(this, mContext))

            configureAdRequest(mContext, adLoaderBuilder)

            // configureAdRequest has already fired the request by this point, so if it throws,
            // loading stays false and the error text goes to the listener.
            loading = true
        } catch (e: Exception) {
            e.printStackTrace()
            loading = false
            listener?.onTitleChanged(logTag + ":" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Clears the ad, the view and the loading flag in both paths, so afterwards all three load()
     * guards pass.
     */
    fun destroy(mContext: Context) {
        try {
            if (nativeAd != null) {
                nativeAd!!.destroy()
                nativeAd = null
            }
            adView = null
            loading = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            loading = false
            adView = null
        }
    }

    /**
     * Returns null when the ad has no media content or any step throws, and showAd treats both as
     * a failed show.
     */
    private fun createAdView(context: Context, layoutId: Int, nativeAd1: zzbzd): NativeAdView? {
        try {
            val adView = LayoutInflater.from(context).inflate(layoutId, null)
            val mediaContent = nativeAd1.mediaContent
            if (mediaContent == null) {
                return null
            }

            val product = NativeAdView(context)
            product.addView(adView)
            product.headlineView = adView.findViewById(R.id.ad_headline_text)
            product.bodyView = adView.findViewById(R.id.ad_body_text)
            product.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            product.iconView = adView.findViewById(R.id.ad_app_icon)


            // The static image slot is hidden, and a MediaView added to the media container shows
            // the ad's media instead.
            adView.findViewById<ImageView>(R.id.ad_image).visibility = View.GONE
            val mediaViewF =
                (adView.findViewById<View>(R.id.ad_media_container_f) as LinearLayout)
            mediaViewF.visibility = View.VISIBLE
            val mediaView = MediaView(context)
            mediaView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mediaViewF.addView(mediaView)
            // ImageBoundsListener is told each time the MediaView gains or loses a child view.
            mediaView.setOnHierarchyChangeListener(ImageBoundsListener())
            product.mediaView = mediaView
            mediaView.setMediaContent(mediaContent)


            (product.headlineView as TextView).text = nativeAd1.headline
            (product.bodyView as TextView).text = nativeAd1.body
            (product.callToActionView as TextView).text = nativeAd1.callToAction

            AdImageHelper.bindNativeAdIcon(context, nativeAd1, product, lock)

            // Attaching the ad last registers the asset views assigned above with the SDK.
            product.setNativeAd(nativeAd1)

            return product
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    protected abstract val layoutId: Int

    protected abstract val compactLayoutId: Int

    fun configureAdRequest(context: Context, adLoaderBuilder: AdLoader.Builder) {
        val app = context.applicationContext
        adLoaderBuilder.forNativeAd(
            SongQueueTask(
                app,
                this
            )
        )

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
     * Returns true only when a view was attached, and every outcome is reported to
     * onUserVisibleChanged.
     */
    fun showAd(activity: ImmersiveActivity, adContainer: FrameLayout, compact: Boolean): Boolean {
        val mContext = activity.applicationContext

        if (nativeAd == null) {
            listener?.onUserVisibleChanged(false)
            return false
        }

        if (adView == null) {
            try {
                // compact only matters when the view is first built; a cached adView keeps its
                // original layout.
                val layoutId = if (compact) {
                    this.compactLayoutId
                } else {
                    this.layoutId
                }
                adView = createAdView(mContext!!, layoutId, nativeAd!!)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onUserVisibleChanged(false)
                return false
            }
        }

        if (adView != null) {
            try {
                adContainer.removeAllViews()
                // A view may have only one parent, so any earlier container is emptied before the
                // add.
                val parent = adView?.parent as ViewGroup?
                parent?.removeAllViews()
                adContainer.addView(adView)
                adView?.visibility = View.VISIBLE
                listener?.onUserVisibleChanged(true)
                return true
            } catch (e: Exception) {
                listener?.onUserVisibleChanged(false)
                return false
            }
        } else {
            listener?.onUserVisibleChanged(false)
            return false
        }
    }

    /**
     * Passed to the ad options on each request, so a change takes effect on the next load().
     */
    var adChoicesPlacement: Int = 1
    val lock = Any()

}
