/*
 * Extension that shows a genre list on GenresFragment, dropping null entries and not
 * autoscrolling.
 */
package app.genre

import dev.android.player.framework.data.model.Genre

suspend fun GenresFragment.applySortAndUpdateUI(genres: ArrayList<Genre?>) {
    updateGenres(genres.filterNotNull(), autoscroll = false)
}
