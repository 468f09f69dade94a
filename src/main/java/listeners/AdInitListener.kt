/*
 * Passes the ads SDK's initialization-complete event on to an app callback, which takes no
 * arguments.
 */
package listeners

import callbacks.AdsReadyCallback
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Tells [callback] that the ads SDK has started. */
class AdInitListener(val callback: AdsReadyCallback) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // The status is ignored, so the callback runs whatever the SDK reported.
        callback()
    }
}
