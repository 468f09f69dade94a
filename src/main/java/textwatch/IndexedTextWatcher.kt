/*
 * Copies the trimmed text of an edit field into the fragment's edited song, then asks the fragment
 * to compare the original and edited songs again.
 */
package textwatch

import android.text.Editable
import android.text.TextWatcher
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment

/** Copies a tag editor field into the edited song; [index] 1 is the album. */
class IndexedTextWatcher(private val index: Int, private val fragment: EditSongFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val song = fragment.editedSong
        if (song != null) {
            // A null editable stores null, and otherwise spaces around the text are trimmed away
            // before they reach the song.
            val text = editable?.trim()?.toString()
            when (index) {
                1 -> song.albumName = text
            }
        }
        // This runs even when no song is being edited, so the dirty check always sees the latest
        // pair.
        fragment.updateDirty(fragment.originalSong, fragment.editedSong)
    }
}
