package consumers

import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListFragment

/** Kind 3: redraws the row of [playList] in the playlist tab once its songs were counted again. */
class PlayListConsumers(
    private val kind: Int,
    private val playList: PlayList,
    private val fragment: PlayListFragment
) : Consumer<Any> {
    override fun accept(value: Any) {
        val adapter = fragment.adapter
        val index = adapter.items?.indexOfFirst { (it as? PlayList)?.id == playList.id } ?: -1
        if (index >= 0) {
            adapter.notifyItemChanged(adapter.headers.size() + index)
        }
    }
}
