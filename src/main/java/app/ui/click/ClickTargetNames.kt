package app.ui.click

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity

/** The time the guide waits before its start prompt: one page turn of the pager (the system's medium animation time). */
fun ViewPager2.toLong(): Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

/** Plays the guide's closing animation over the pages. */
fun NewUserGuideActivity.startGuideAnimation() {
    binding.firstLottieView.visibility = View.VISIBLE
    binding.firstLottieView.playAnimation()
}

/** Closes the header's action row ([animate] is not used: the row goes at once). */
@Suppress("UNUSED_PARAMETER")
fun musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistHeaderView2.close(animate: Boolean) {
    binding.actionHeader.visibility = View.GONE
}
