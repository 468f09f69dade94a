// Stand-in for the app's native open-ad loader, which needs the ads SDK that can't be had here: no
// native ad ever loads, so a load reports that none is available.
package adloader

import android.app.Activity
import android.view.ViewGroup
import app.base.BaseScreen

/** Loads the native open ad into a container and tells the screen's listener how it went. */
class AdLoader2 private constructor() {
    /** The loaded native ad; none here. */
    var nativeAd: NativeAd? = null

    /** A loaded native ad. */
    class NativeAd(val isLoaded: Boolean)

    /** Shows the loaded ad in [container]; with none loaded, [listener] is told at once that none came. */
    fun load(activity: Activity, container: ViewGroup, listener: BaseScreen) {
        if (nativeAd?.isLoaded != true) listener.onTitleChanged(null)
    }

    /** The open-ad screen [activity] closed: the shown ad is used up. */
    fun onAdActivityFinished(activity: Activity) {
        nativeAd = null
    }

    companion object {
        @JvmStatic
        val instance = AdLoader2()
    }
}
