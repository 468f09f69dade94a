package click

import android.view.View
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsResetDialog

/** The cancel buttons of dialogs, by [kind]: 7 closes the lyrics reset dialog. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as LyricsResetDialog).dismissSafely()
        }
    }
}
