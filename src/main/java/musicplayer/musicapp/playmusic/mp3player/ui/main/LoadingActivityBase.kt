/*
 * Base for loading screens: it inflates the loading layout and shows a progress indicator. In wait
 * mode the indicator spins indeterminately. Otherwise a ProgressCountDownTimer fills it and
 * finishes the activity when time runs out. Subclasses supply the duration, the wait-mode flag and
 * startLoading. The timer is cancelled whenever progress is hidden or the activity is destroyed,
 * so it cannot finish the screen afterward. Back presses close the screen only when wait mode is
 * off.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.model2.ImmersiveActivity
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityLoadingOpenAdLayoutBinding

abstract class LoadingActivityBase : ImmersiveActivity() {
    /**
     * This is set in onCreate. ProgressCountDownTimer reads it on each tick, so the timer must be
     * started only after inflation.
     */
    lateinit var binding: ActivityLoadingOpenAdLayoutBinding

    var timer: ProgressCountDownTimer? = null

    abstract fun getLoadingTime(): Long
    abstract fun isWaitLoadingEnabled(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        binding = ActivityLoadingOpenAdLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lift the ad image by a fifth of the screen height
        binding.adImage.let { adImage ->
            val params = adImage.layoutParams as ViewGroup.MarginLayoutParams
            val screenHeight = resources.displayMetrics.heightPixels
            // For example, a 2000 px screen gives a 400 px bottom margin.
            params.bottomMargin = screenHeight / 5
            adImage.layoutParams = params
        }
        binding.progressIndicator.visibility = View.VISIBLE
        if (isWaitLoadingEnabled()) {
            binding.progressIndicator.isIndeterminate = true
        } else {
            val loadingTime = getLoadingTime()
            // The max is the duration in ms, matching the elapsed milliseconds the timer reports.
            binding.progressIndicator.max = loadingTime.toInt()
            timer = ProgressCountDownTimer(loadingTime, this).also { it.start() }
        }
    }

    abstract fun startLoading(): Unit

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
        overridePendingTransition(-1, -1)
    }

    override fun allowsAdWrapping(): Boolean {
        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(-1, -1)
    }

    fun hideProgress() {
        timer?.cancel()
        timer = null
        binding.progressIndicator.visibility = View.INVISIBLE
    }

    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isWaitLoadingEnabled()) {
                finish()
            }
        }
    }
}
