// Stand-in for the banner ad of the ads SDK, which no registry here serves. It never loads an ad:
// it has no ad view and reports itself as not loaded, so the app keeps its no-ad layout.
package app.preferences.items

import android.app.Activity
import android.content.Context
import android.view.View
import app.base.BaseScreen

/** A banner ad of one ad unit [adUnitId]. */
open class AdManager(@JvmField val adUnitId: String = "") {
    @JvmField
    var listener: BaseScreen? = null

    @JvmField
    var adView: View? = null

    open fun load(context: Context) {
    }

    open fun destroy(activity: Activity) {
        adView = null
    }

    open fun isLoaded(): Boolean = adView != null
}
