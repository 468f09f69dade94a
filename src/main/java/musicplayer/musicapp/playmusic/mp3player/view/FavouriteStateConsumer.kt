/*
 * Casts each received value to Boolean and shows it on the wrapped view through updateFavourite,
 * always animated.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import app.functional.f_2

class FavouriteStateConsumer<T>(private val view: NowPlayingFavouriteView): f_2<T> {
    override fun accept(t: T) {
        val isFavourite = t as Boolean
        NowPlayingFavouriteView.updateFavourite(view, isFavourite, true)
    }
}
