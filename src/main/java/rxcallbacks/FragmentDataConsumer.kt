package rxcallbacks

import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment

/** Hands a component's (key, items) pair to the For You page. */
class FragmentDataConsumer(private val fragment: ForYouFragment, private val kind: Int) : Consumer<Pair<String, List<Any>?>> {
    override fun accept(pair: Pair<String, List<Any>?>) {
        fragment.dispatchComponentData(pair)
    }
}
