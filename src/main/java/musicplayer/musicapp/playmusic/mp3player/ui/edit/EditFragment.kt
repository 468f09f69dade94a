package musicplayer.musicapp.playmusic.mp3player.ui.edit

import app.model2.BaseLazyFragment

/** A tag editor screen, made with the id of what it edits ([tag]) and a text ([KEY_ARG]) as arguments. */
abstract class EditFragment : BaseLazyFragment() {
    companion object {
        /** The argument key of the edited item's id: the song editor's. */
        @JvmField
        val tag: String = EditSongFragment.ARG_KEY_SONG_ID

        /** The argument key of the text the editor is opened with: the song editor's. */
        @JvmField
        val KEY_ARG: String = EditSongFragment.ARG_KEY_EDIT_MODE

        /** This companion, under the name the Java callers read. */
        @JvmField
        val companion: Companion = this
    }
}
