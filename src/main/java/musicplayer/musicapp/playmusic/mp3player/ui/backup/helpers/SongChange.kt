package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.Song

internal sealed class SongChange {
    abstract val song: Song

    /** Song exists locally + in cloud but one or more fields differ. */
    data class ModifiedSong(
        override val song: Song,
        val changedAspects: Set<SongChangeAspect>
    ) : SongChange()

    /** Song exists locally but has no cloud record under its path key. */
    data class NewSong(override val song: Song) : SongChange()
}
