// Stands in for the banner ad manager of the ads SDK (not available): no banner is ever loaded;
// show() reports the load as failed through the callback's onTitleChanged, so the page hides
// the banner's container.
package banner

import android.app.Activity
import android.view.ViewGroup
import app.base.BaseScreen

class BannerAdManager private constructor() {

    fun show(activity: Activity?, container: ViewGroup, callback: BaseScreen) {
        callback.onTitleChanged("")
    }

    fun destroy(activity: Activity?) {
    }

    companion object {
        @JvmField
        val INSTANCE = BannerAdManager()
    }
}
