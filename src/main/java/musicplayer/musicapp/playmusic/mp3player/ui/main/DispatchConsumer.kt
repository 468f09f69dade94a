package app.functions

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.main.AllSongsViewModel

/** Takes the values of a stream for [target]; [kind] 13: the main screen's songs, from which today's recommendation is made. */
class DispatchConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            13 -> AllSongsViewModel.refreshDaily(value as List<Song>)
        }
    }
}
