/*
 * A loading screen that, once resumed, shows at most one ad and finishes itself when it ends or
 * when nothing is available. It tries a keyed ad from AdUtils first, then an ad from AdHelper, and
 * otherwise finishes immediately. The same AdCallback is given to both show calls. It hides
 * progress when the ad can show and finishes the screen when the ad stops or cannot show. The
 * duration and wait mode are read from app config, with defaults of 7000 ms and enabled.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import androidx.lifecycle.lifecycleScope
import app.ads2.AdHelper
import app.base.BaseScreen
import app.callback.VisibilityListener
import app.util3.AppUtils
import com.google.android.play.core.appupdate.d_2
import java.util.Objects
import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils
import strings.StringDecoder

class LoadingOpenAdActivity : LoadingActivityBase() {
    companion object{
        init {
            StringDecoder.decode("", "")
        }
    }
    private val adCallback = AdCallback()

    override fun startLoading() {
        // Bails out when the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        StringDecoder.decode("", "")
        Objects.toString(lifecycle.currentState)
        lifecycleScope.launchWhenResumed {
            // Show an ad only once per screen
            if (shown) return@launchWhenResumed
            shown = true
            // Stopping the timer first keeps it from closing the screen under the ad.
            hideProgress()
            d_2.u().z(StringDecoder.decode("", ""))
            if (AdUtils.getAvailableKeyedAd(this@LoadingOpenAdActivity) != null) {
                d_2.u().z(StringDecoder.decode("", ""))
                AdUtils.showAdWithCallback(this@LoadingOpenAdActivity, adCallback)
                overridePendingTransition(-1, -1)
            } else if (AdHelper.isAdAvailable(this@LoadingOpenAdActivity)) {
                d_2.u().z(StringDecoder.decode("", ""))
                AdHelper.showAd(this@LoadingOpenAdActivity, adCallback)
                overridePendingTransition(-1, -1)
            } else {
                adCallback.onStop()
                d_2.u().z(StringDecoder.decode("", ""))
            }
        }

    }

    /**
     * Ensures only the first resumed coroutine shows an ad, even if startLoading runs repeatedly.
     */
    private var shown = false

    override fun getLoadingTime(): Long {
        return AppUtils.getConfig(this@LoadingOpenAdActivity).optLong("loading_time", 7000)
    }

    override fun isWaitLoadingEnabled(): Boolean {
        return AppUtils.getConfig(this).optBoolean("isEnableWaitLoading",true)
    }

    inner class AdCallback: BaseScreen(), VisibilityListener {

        override fun onStop() {
            finish()
        }

        override fun onUserVisibleChanged(canShowAdd: Boolean) {
            if (canShowAdd) {
                hideProgress()
            } else {
                finish()
            }
        }
    }
}
