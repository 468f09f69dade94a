package app.nowplaying

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity

// The player screen's actions that the vinyl page calls on its activity.

/** Closes the player screen when [close] is true (a tap on the song's title or artist). */
fun FragmentActivity.accept(close: Boolean) {
    if (close) {
        onBackPressedDispatcher.onBackPressed()
    }
}

/** Opens the play queue over the player screen; [slide] makes it slide in. */
fun FragmentActivity.openFragment(slide: Boolean) {
    startActivity(Intent(this, MusicQueueActivity::class.java))
    if (slide) {
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
    }
}
