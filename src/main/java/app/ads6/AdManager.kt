package app.ads6

import app.config.RetryPolicy
import app.nativead.NativeAdHolder

/** The native ad of a songs list: its slot, whether it is loading, and where its rows go. */
class AdManager {
    var adHolder: NativeAdHolder? = null
    var loading = false
    var retryPolicy: RetryPolicy? = null

    /** The list position of the first ad row. */
    fun adStartIndex(): Int = retryPolicy?.startPosition ?: 3
}
