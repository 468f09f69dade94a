/*
 * A countdown that ticks every 300 ms, filling the loading screen's progress bar with the elapsed
 * milliseconds, and finishes that screen when time is up.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import android.os.CountDownTimer

class ProgressCountDownTimer(
    private val totalMillis: Long,
    private val activity: LoadingActivityBase // No `var`, just constructor properties
) : CountDownTimer(totalMillis, 300L) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, a total of 7000 with 6100 left gives 900.
        val progress = totalMillis - millisUntilFinished
        activity.binding.progressIndicator.setProgressCompat(progress.toInt(), true)
    }

    override fun onFinish() {
        activity.binding.progressIndicator.setProgressCompat(totalMillis.toInt(), true)
        activity.finish()
    }
}
