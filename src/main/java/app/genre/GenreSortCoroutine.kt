package app.genre

import dev.android.player.framework.data.model.Genre
import app.collections2.q_2
import app.storage.CoroutineHelper

/* Hands a copy of the genre list to the fragment with the current sort status when that status has changed */
internal suspend fun GenresFragment.sortGenres() {
    val mySort = CoroutineHelper.savedSortStatus()
    if (sortStatus != mySort) {
        val sortedGenres: MutableList<Genre> =
            q_2.f0(genreAdapter.genres)
        dispatchSortedGenres(sortedGenres, mySort)
    }
}
