package mappers

import io.reactivex.rxjava3.functions.Function
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment

/** Pairs the recommended albums with their component's key on the For You page. */
class FragmentListFunction(private val fragment: ForYouFragment, private val kind: Int) : Function<Any, Pair<String, List<Any>?>> {
    override fun apply(items: Any): Pair<String, List<Any>?> = Pair(fragment.recommendAlbumsKey, (items as List<*>).filterNotNull())
}
