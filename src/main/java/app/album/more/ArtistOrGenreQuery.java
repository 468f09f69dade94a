/*
 * Runs one blocking song-list query against the shared music library, chosen by the kind code
 * given at construction. The model is queried by its id, and call waits for the result on the
 * calling thread, so it belongs on a background thread.
 */
package app.album.more;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IndexModel;

import music.library.AppGlobals;

import java.util.List;
import java.util.concurrent.Callable;

public final class ArtistOrGenreQuery implements Callable {

    /**
     * 0 casts the model to Artist and queries by artist; every other value, not only 1, casts it
     * to Genre, so a mismatched model throws ClassCastException.
     */
    public final int kind;

    public final IndexModel model;

    public ArtistOrGenreQuery(IndexModel indexModel, int kind) {
        this.kind = kind;
        this.model = indexModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int which = this.kind;
        IndexModel indexModel = this.model;
        switch (which) {
            case 0: {
                Artist artist = (Artist) indexModel;
                int initFlag = AppGlobals.initFlag;
                return (List) AppGlobals.MusicLibraryHolder.instance.queryByArtist(artist.id).blockingGet();
            }
            default: {
                Genre genre = (Genre) indexModel;
                int initFlag = AppGlobals.initFlag;
                return (List) AppGlobals.MusicLibraryHolder.instance.queryByGenre(genre.id).blockingGet();
            }
        }
    }
}
