package app.functions

import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity

/** Gets each new value for [target]; [kind] 6: the lyrics text read for the lyrics editor. */
class SameItemPredicate(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            6 -> (target as LyricsEditActivity).onLyricsLoaded(value as String?)
        }
        return Unit
    }
}
