package app.ads6

import android.view.ViewGroup
import java.lang.ref.WeakReference

/** The container the last banner was put in, and the screen width the banners were sized for. */
object DisplayCache {
    @JvmField
    var container: WeakReference<ViewGroup>? = null

    @JvmField
    var cachedWidth: Int? = null
}
