/*
 * Runs one of five lookups, chosen by type, when called. Case 0 returns the stored timer time from
 * the dialog's cached preferences as a boxed Long. Cases 1 to 3 query the shared repository by
 * album id, artist id or folder path. Any other type is treated as a genre query. The target must
 * be of the class that its case casts to, or call throws ClassCastException.
 */
package app.callbacks2;

import app.album.more.AlbumMoreDialog;
import app.album.more.ArtistMoreDialog;
import app.album.more.FolderMoreDialog;
import app.album.more.GenreMoreDialog;

import app.prefs2.CachedPreferences;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;

import java.util.List;
import java.util.concurrent.Callable;

import music.library.AppGlobals;
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog;

public final class MediaQueryCallable implements Callable {
    public final int type;
    public final Object target;

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                TimerStatusDialog timerStatusDialog = (TimerStatusDialog) this.target;
                TimerStatusDialog.Companion companion = TimerStatusDialog.Companion;
                // Yields 0 when nothing has been stored under TIME_KEY; SleepTimeSaver writes this
                // same key.
                return Long.valueOf(((CachedPreferences) timerStatusDialog.time.getValue()).getLong(TimerStatusDialog.TIME_KEY, 0L));
            case 1:
                Album album = (Album) this.target;
                AlbumMoreDialog.Companion companion2 = AlbumMoreDialog.Companion;
                int flag = AppGlobals.flag;
                // blockingGet holds the calling thread until the repository query finishes, and an
                // error from the query is thrown out of call from here.
                return (List) AppGlobals.Holder.repository.queryByAlbum(album.id).blockingGet();
            case 2:
                Artist artist = (Artist) this.target;
                ArtistMoreDialog.Companion companion3 = ArtistMoreDialog.Companion;
                int flag2 = AppGlobals.flag;
                return (List) AppGlobals.Holder.repository.queryByArtist(artist.id).blockingGet();
            case 3:
                Directory directory = (Directory) this.target;
                FolderMoreDialog.Companion companion4 = FolderMoreDialog.Companion;
                int flag3 = AppGlobals.flag;
                return (List) AppGlobals.Holder.repository.queryByFolder(directory.path).blockingGet();
            // Every type other than 0 to 3, including negative values, lands on the genre query,
            // so an unexpected type with a non-Genre target fails the cast.
            default:
                Genre genre = (Genre) this.target;
                GenreMoreDialog.Companion companion5 = GenreMoreDialog.Companion;
                int flag4 = AppGlobals.flag;
                return (List) AppGlobals.Holder.repository.queryByGenre(genre.id).blockingGet();
        }
    }

    public MediaQueryCallable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
