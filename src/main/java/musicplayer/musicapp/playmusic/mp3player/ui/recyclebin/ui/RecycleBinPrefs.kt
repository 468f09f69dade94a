package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.content.Context
import android.content.SharedPreferences
import strings.StringDecoder

/** Key of the flag that songs were moved to the recycle bin since it was last opened. */
val KEY_HAS_RECYCLED: String = StringDecoder.decode("", "")

/** The preferences of the recycle bin. */
val RecycleBinActivity.trashPreferences: SharedPreferences
    get() = getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)

/** The root of a recycle bin row. */
val musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecycleBinSongBinding.rootLayout: androidx.constraintlayout.widget.ConstraintLayout
    get() = rootView

/** After the system restored [songs]: puts them back into their playlists and tells the screen. */
suspend fun RecycleBinViewModel.commitRestore(songs: List<app.trash.TrashSong>) =
    RecycleBinCommitRestoreAction(this, songs).invokeSuspend()

/** Reads the played position and the duration of the song [player] previews. */
class ProgressReader(
    private val player: app.player.multi.MultiMusicPlayer,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Pair<Long, Long> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Pair<Long, Long> =
        synchronized(player) { player.getCurrentPosition() to player.currentPlayer.getMediaPlayer().duration }
}
