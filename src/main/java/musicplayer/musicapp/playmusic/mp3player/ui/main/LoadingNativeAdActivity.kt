/*
 * A loading screen that, once resumed, shows at most one ad and finishes itself when that ad ends
 * or when none is available. It first tries a keyed ad from AdUtils. If there is none, it uses a
 * loaded native ad, shown by launching NativeOpenAdActivity. Otherwise it finishes at once. One
 * AdCallback serves both paths and clears the static NativeOpenAdActivity listener before
 * finishing, so that activity no longer holds this one. The loading time and wait mode come from
 * app config, defaulting to 7000 ms and enabled.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import adloader.AdLoader2
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.base.BaseScreen
import app.callback.VisibilityListener
import app.util3.AppUtils
import com.google.android.play.core.appupdate.d_2
import java.util.Objects
import musicplayer.musicapp.playmusic.mp3player.advertise.card.NativeOpenAdActivity
import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils
import strings.StringDecoder

class LoadingNativeAdActivity : LoadingActivityBase() {
    companion object{
        init {
            StringDecoder.decode("", "")
        }
    }
    private val adCallback = AdCallback() // Store reference

    override fun startLoading() {
        // Nothing is launched for a screen that is already closing.
        if (isFinishing || isDestroyed) return
        StringDecoder.decode("", "")
        Objects.toString(lifecycle.currentState)
        lifecycleScope.launchWhenResumed {
            // Show an ad only once per screen
            if (shown) return@launchWhenResumed
            shown = true
            // This cancels the countdown so that it cannot finish the screen while the ad is up.
            hideProgress()
            d_2.u()
                .z(StringDecoder.decode("", ""))
            if (AdUtils.getAvailableKeyedAd(this@LoadingNativeAdActivity) != null) {
                d_2.u()
                    .z(StringDecoder.decode("", ""))
                AdUtils.showAdWithCallback(this@LoadingNativeAdActivity, adCallback)
                overridePendingTransition(-1, -1)
            } else if (AdLoader2.instance.nativeAd?.isLoaded == true) {
                d_2.u().z(StringDecoder.decode("", ""))
                NativeOpenAdActivity.externalAdListener = adCallback
                startActivity(Intent(this@LoadingNativeAdActivity, NativeOpenAdActivity::class.java))
                overridePendingTransition(-1, -1)
            } else {
                adCallback.onStop()
                d_2.u()
                    .z(StringDecoder.decode("", ""))
            }

        }
    }

    /**
     * Each startLoading call queues another coroutine, and this flag lets only the first one show
     * anything.
     */
    private var shown = false

    override fun getLoadingTime(): Long {
        return AppUtils.getConfig(this).optLong("loading_time", 7000)
    }

    override fun isWaitLoadingEnabled(): Boolean {
        return AppUtils.getConfig(this).optBoolean("isEnableWaitLoading",true)
    }

    inner class AdCallback: BaseScreen(), VisibilityListener {

        /**
         * A false value means the ad cannot be shown, so the screen closes. A true value only
         * removes the progress bar.
         */
        override fun onUserVisibleChanged(canShowAdd: Boolean) {
            if (canShowAdd) {
                hideProgress()
            } else {
                NativeOpenAdActivity.externalAdListener = null
                finish()
            }
        }

        override fun onStop() {
            NativeOpenAdActivity.externalAdListener = null
            finish()
        }
    }
}
