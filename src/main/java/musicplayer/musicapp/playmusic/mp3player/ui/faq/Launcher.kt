package musicplayer.musicapp.playmusic.mp3player.ui.faq

import android.content.Context

/** Opens the FAQ screen; the language screen makes one lazily. */
class Launcher {
    fun launch(context: Context) = FAQActivity.start(context)
}
