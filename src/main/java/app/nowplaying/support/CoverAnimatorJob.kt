/*
 * Starts or resumes a single rotation animator, kept on the activity, for a visible cover view
 * after a short delay, and records that view as the one it drives. If the view is null or not
 * visible, it cancels the animator and resets the last driven view's rotation to zero.
 */
package app.nowplaying.support

import android.view.View
import app.util.AppUtils
import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity

class CoverAnimatorJob(private val view: View?, private val activity: NowPlayingThemeActivity) {
    suspend fun doCoverAnimator() {
        delay(50L)
        val coverView = view
        val act = activity
        if (coverView != null && coverView.visibility == View.VISIBLE) {
            // A different view than last time cancels the current run, so the animation restarts
            // for the new view.
            if (act.placeholderView != coverView) act.animator?.cancel()
            if (act.animator == null) {
                act.animator = AppUtils.createRotationAnimator()
            }
            // Clearing the listeners first stops a reused animator from also rotating the
            // previously driven view.
            act.animator?.removeAllUpdateListeners()
            act.animator?.addUpdateListener(RotationUpdateListener(coverView))
            if (act.animator?.isPaused == true) {
                act.animator?.resume()
            } else if (act.animator?.isRunning != true) {
                act.animator?.start()
            }
            act.placeholderView = coverView
        } else {
            act.animator?.cancel()
            act.placeholderView?.rotation = 0f
        }
    }
}
