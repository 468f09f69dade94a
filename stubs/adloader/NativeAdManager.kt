// Stand-in for the app's native ad loader of the language screen, which needs the ads SDK that can't
// be had here: no native ad ever loads.
package adloader

import android.app.Activity
import android.view.ViewGroup
import adcallback.AdEventListener

/** Loads the language screen's native ad into a container; [currentAd] is the loaded one (none here). */
class NativeAdManager private constructor() {
    var currentAd: Any? = null

    /** Would show a native ad in [container]; with no ad to load, nothing is shown and [listener] is not called. */
    fun load(activity: Activity, container: ViewGroup, compact: Boolean, listener: AdEventListener) {
        currentAd = null
    }

    fun destroy(activity: Activity) {
        currentAd = null
    }

    companion object {
        @JvmStatic
        val instance = NativeAdManager()
    }
}
