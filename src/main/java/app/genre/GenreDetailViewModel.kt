/*
 * Holds the genre in a private mutable holder and exposes it read-only; setGenre assigns value
 * directly, so it must run on the main thread.
 */
package app.genre

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.android.player.framework.data.model.Genre

/** The genre that a genre detail page shows. */
class GenreDetailViewModel : ViewModel() {
    private val mutableGenre = MutableLiveData<Genre>()
    val genre: LiveData<Genre> = mutableGenre

    fun setGenre(genre: Genre) {
        mutableGenre.value = genre
    }
}
