package consumers

import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView

/**
 * Takes the result of a toggle that [target] started; [kind] 3: the new shuffle mode of a
 * [ShuffleImageView], whose icon then follows it and which takes clicks again.
 */
class IndexedConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val view = target as ShuffleImageView
        val mode = value as Int
        if (view.mode != mode) {
            view.mode = mode
            view.getIconDrawable(mode)?.let { view.setImageDrawable(it) }
        }
        view.isEnabled = true
    }
}
