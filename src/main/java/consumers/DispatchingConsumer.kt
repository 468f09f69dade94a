/*
 * Delivers a loaded value to its target. For kind 5, it keeps the loaded song and a new instance
 * made from it for editing, and fills the tag editor's fields.
 */
package consumers

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment
import musicplayer.musicapp.playmusic.mp3player.ui.edit.fifthEdit
import musicplayer.musicapp.playmusic.mp3player.ui.edit.firstEdit
import musicplayer.musicapp.playmusic.mp3player.ui.edit.fourthEdit
import musicplayer.musicapp.playmusic.mp3player.ui.edit.secondEdit
import musicplayer.musicapp.playmusic.mp3player.ui.edit.thirdEdit

/** Gets a loaded value for [target]; [kind] 5: the song the tag editor edits, shown in its fields. */
class DispatchingConsumer(@JvmField val target: Any, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        // Any kind other than 5 does nothing.
        when (kind) {
            5 -> {
                val fragment = target as EditSongFragment
                val song = value as Song
                fragment.originalSong = song
                fragment.editedSong = song.newInstance()
                // Both songs are stored before this check, so they are kept even when the binding
                // is gone and no field is filled.
                val binding = fragment.binding ?: return
                binding.fourthEdit.setText(song.title)
                binding.firstEdit.setText(song.albumName)
                binding.secondEdit.setText(song.artistName)
                binding.thirdEdit.setText(song.genre)
                // A track of 0 or less shows an empty field.
                binding.fifthEdit.setText(if (song.track > 0) song.track.toString() else "")
                fragment.updateCover(song.cover)
            }
        }
    }
}
