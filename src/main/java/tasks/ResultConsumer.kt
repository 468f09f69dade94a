package tasks

import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.view.NowPlayingFavouriteView

/** Kind 1: shows on the now-playing favourite button whether the current song is a favourite. */
class ResultConsumer(private val target: Any, private val kind: Int) : Consumer<Boolean> {
    override fun accept(isFavourite: Boolean) {
        when (kind) {
            1 -> NowPlayingFavouriteView.updateFavourite(target as NowPlayingFavouriteView, isFavourite, false)
        }
    }
}
