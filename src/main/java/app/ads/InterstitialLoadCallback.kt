/*
 * Handles a failed interstitial request. It clears the owner's loading flag and any held ad, then
 * passes the error message to the owner's listener, so a later load can start again.
 */
package app.ads

import android.content.Context
import app.base.BaseScreen
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val owner: InterstitialAdBase,

    val context: Context,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorMessage = error.b
        super.onAdFailedToLoad(error)
        owner.loading = false
        owner.clearAd()

        (owner.logTag + " onAdFailedToLoad errorCode " + error.a + " " + errorMessage)

        val screen: BaseScreen? = owner.listener
        screen?.onTitleChanged(errorMessage)
    }
}
