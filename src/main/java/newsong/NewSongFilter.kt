package newsong

import dev.android.player.framework.data.model.Song
import kotlin.jvm.internal.Ref

/** Whether a song was added after [lastTime] and not after [now] (both in seconds since the epoch). */
class NewSongFilter(private val now: Ref.LongRef, private val lastTime: Long) : (Song) -> Boolean {

    override fun invoke(song: Song): Boolean = song.dateAdded > lastTime && song.dateAdded <= now.element
}
