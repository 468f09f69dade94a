/*
 * Sends each paid event of a native ad to NativeAdManager's reportPaidEvent, tagged NATIVE_CARD,
 * with the owner's ad unit id.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.ads.zzbzd

class PaidEventListener(
    val owner: NativeAdManager,
    val context: Context?,
    val ad: zzbzd,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // The context given to the constructor must be non-null here, or this throws.
        val context = this.context!!
        owner.reportPaidEvent(
            context, adValue, owner.getAdUnitId(context),
            ad.responseInfo?.a(), "NATIVE_CARD"
        )
    }
}
