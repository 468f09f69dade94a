/*
 * Forwards each paid event of one loaded native ad to the manager's reportPaidEvent. It passes the
 * manager's ad unit id, a value from the ad's response info and the label NATIVE_BANNER. A null
 * context throws.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.ads.zzbzd

class PaidEventListener2(
    private val adUnitId: SimpleNativeAdManager,
    private val context: Context?,
    private val ad: zzbzd
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val appContext = context!!
        adUnitId.reportPaidEvent(
            appContext,
            adValue,
            adUnitId.getAdUnitId(appContext),
            ad.getResponseInfo()?.a(),
            "NATIVE_BANNER"
        )
    }
}
