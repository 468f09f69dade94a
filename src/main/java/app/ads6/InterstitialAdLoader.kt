/*
 * Singleton loader whose loadAd only calls the splash loader's onActivityPaused, clearing that
 * loader's flag and pausing its delegate.
 */
package app.ads6

import android.content.Context
import strings.StringDecoder

class InterstitialAdLoader : AdLoader2() {
    override fun getAdId(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Passes the context on to [SplashAdLoader.onActivityPaused]
     */
    override fun loadAd(context: Context) {
        SplashAdLoader.instance.onActivityPaused(context)
    }

    companion object {
        @JvmField
        val instance = InterstitialAdLoader()
    }
}
