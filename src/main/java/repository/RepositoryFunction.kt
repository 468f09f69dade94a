/*
 * Turns a set of paths into an observable of the matching songs from the media repository.
 */
package repository

import app.media.MediaRepository
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Kind 1: the library songs whose paths are given (the favourites). */
class RepositoryFunction(private val repository: MediaRepository, private val kind: Int) :
    Function<Set<String>, ObservableSource<List<Song>>> {
    /**
     * An empty set leads to a single emission of an empty list, with no repository query.
     */
    override fun apply(paths: Set<String>): ObservableSource<List<Song>> =
        if (paths.isEmpty()) Observable.just(emptyList()) else repository.getSongsWithPaths(paths)
}
