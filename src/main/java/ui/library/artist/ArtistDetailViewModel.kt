/*
 * Holds the artist being shown as LiveData. Only updateArtist writes it, through setValue, which
 * must be called on the main thread.
 */
package ui.library.artist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.android.player.framework.data.model.Artist

/** The artist that an artist detail page shows. */
class ArtistDetailViewModel : ViewModel() {
    private val mutableArtist = MutableLiveData<Artist>()
    val artist: LiveData<Artist> = mutableArtist

    fun updateArtist(artist: Artist) {
        mutableArtist.value = artist
    }
}
