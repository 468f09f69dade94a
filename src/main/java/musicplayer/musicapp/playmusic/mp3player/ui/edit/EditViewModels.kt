package musicplayer.musicapp.playmusic.mp3player.ui.edit

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import music.library.AppGlobals
import strings.StringDecoder

/** The id the tag editor was opened for, from the fragment's arguments. */
private fun SavedStateHandle.editedId(): Long = get<Long>(StringDecoder.decode("", "")) ?: 0L

/** Loads the album that the album editor edits. */
class EditAlbumViewModel(private val state: SavedStateHandle) : ViewModel() {
    /** The album; throws when the library no longer holds it. */
    fun fetchAlbum(context: Context): Album {
        val id = state.editedId()
        return AppGlobals.getInstance().observeAlbums().blockingFirst().first { it.id == id }
    }
}

/** Loads the artist that the artist editor edits. */
class EditArtistViewModel(private val state: SavedStateHandle) : ViewModel() {
    /** The artist; throws when the library no longer holds it. */
    fun fetchArtist(context: Context): Artist {
        val id = state.editedId()
        return AppGlobals.getInstance().observeArtists().blockingFirst().first { it.id == id }
    }
}

/** Loads the genre that the genre editor edits. */
class EditGenreViewModel(private val state: SavedStateHandle) : ViewModel() {
    /** The genre; throws when the library no longer holds it. */
    fun fetchGenre(context: Context): Genre {
        val id = state.editedId()
        return AppGlobals.getInstance().observeGenres().blockingFirst().first { it.id == id }
    }
}
