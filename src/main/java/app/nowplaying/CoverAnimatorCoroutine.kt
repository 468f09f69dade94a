package app.nowplaying

import android.view.View
import app.nowplaying.support.AnimatorUtils
import app.util.AppUtils
import kotlinx.coroutines.delay

internal suspend fun VinylFragment.doCoverAnimator(cover: View?, isPlaying: Boolean) {
    delay(50L)

    // Cancel the running rotator when the cover view changes; create it on first use.
    if (placeholderView != cover) {
        stylusRotateAnimator?.cancel()
    }
    if (stylusRotateAnimator == null) {
        stylusRotateAnimator = AppUtils.createRotationAnimator()
    }

    // Ensure the rotation matches playing state.
    AnimatorUtils.syncAnimator(cover, stylusRotateAnimator, isPlaying)

    // Reset the previous cover's rotation.
    if (placeholderView != cover) {
        placeholderView?.rotation = 0f
    }
    placeholderView = cover
}
