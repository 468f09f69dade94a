package app.nav

import android.content.Intent
import android.view.View
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity

/** Opens the backup and restore screen from an FAQ answer, telling it under [key] where it was opened from. */
class JumpClickListener(private val source: String?, private val key: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        context.startActivity(Intent(context, BRActivity::class.java).putExtra(key, source))
    }
}
