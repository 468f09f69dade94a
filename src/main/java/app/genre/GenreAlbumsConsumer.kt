package app.genre

import dev.android.player.framework.data.model.Album
import io.reactivex.rxjava3.functions.Consumer

/** Shows the albums of the genre in the album header of [fragment]. */
class GenreAlbumsConsumer(private val fragment: GenreDetailFragment) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        fragment.loadingView?.setData(value as List<Album>)
    }
}
