/*
 * Singleton loader whose loadAd only calls the interstitial loader's onActivityPaused, clearing
 * that loader's flag and pausing its delegate.
 */
package app.ads6

import android.content.Context
import strings.StringDecoder

class SplashAdLoader : AdLoader2() {
    override fun getAdId(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Passes the context on to [InterstitialAdLoader.onActivityPaused]
     */
    override fun loadAd(context: Context) {
        InterstitialAdLoader.instance.onActivityPaused(context)
    }

    companion object {
        @JvmField
        val instance = SplashAdLoader()
    }
}
