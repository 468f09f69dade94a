/*
 * Takes the load result of an app-open ad. On success it stores the ad and its load time on the
 * owner and tells the owner's listener. On failure it hands the error text to that listener.
 */
package app.ads

import android.content.Context
import app.base.BaseScreen
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/** Keeps the app-open ad that [owner] asked for, or tells its listener that none came. */
class AppOpenLoadCallback(
    val owner: AppOpenAdManager,

    val context: Context,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        owner.ad = ad
        // The load time is kept in epoch milliseconds beside the ad.
        owner.loadTime = Date().time
        // Both callbacks clear loading, so the flag never stays set after a result.
        owner.loading = false
        ad.setOnPaidEventListener(AppOpenPaidListener(owner, context, ad))
        (owner.logTag + " onAdLoaded")
        owner.listener?.onAttach(context)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorMessage = error.b
        owner.loading = false

        (owner.logTag + " onAdFailedToLoad errorCode " + error.a + " " + errorMessage)

        val screen: BaseScreen? = owner.listener
        // The listener learns of a failure through onTitleChanged, with the error text as the
        // title.
        screen?.onTitleChanged(errorMessage)
    }
}
