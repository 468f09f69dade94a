package app.dispatch6

import android.view.View
import android.view.ViewTreeObserver
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity

class LayoutSquareListener (private val view: View, private val activity: SongScanActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // square side: the smaller of the free space and a fixed share of the screen width
        val space = minOf(
            activity.binding.space.let { minOf(it.width, it.height) },
            (activity.resources.displayMetrics.widthPixels *
                    (1 / 1.875F)).toInt())
        activity.binding.animationView.layoutParams.also {
            it.width = space
            it.height = space
        }.also { activity.binding.animationView.layoutParams = it }
    }
}
