package app.nativead

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.SimpleNativeAdManager

/** A native ad slot of a list: loads [target]'s ad, shows it in a container, releases it. */
class NativeAdHolder(val target: SimpleNativeAdManager) {
    fun load(context: Context) {
        if (context is Activity) target.load(context)
    }

    fun show(context: Context, container: ViewGroup) {
        val ad = target.nativeAd ?: return
        val view = target.createAdView(context, target.layoutId, ad) ?: return
        container.removeAllViews()
        container.addView(view)
    }

    fun destroy(context: Context) {
        target.destroy(context)
    }
}
