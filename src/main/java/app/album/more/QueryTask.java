/*
 * Runs one of four blocking library lookups chosen by the kind code. 0 returns an artist's songs,
 * 1 a playlist's songs, 2 the album being edited, and any other value the playlist shown by a
 * detail fragment. The input must match the cast for its kind, or a ClassCastException is thrown.
 * Each branch blocks the calling thread, so call belongs off the main thread.
 */
package app.album.more;

import app.AppContextHolder;
import app.flags.ActionDispatcher;
import app.library.db.PlaylistRepository;
import app.schedulers.AppSchedulers;
import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.PlayList;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditAlbumFragment;
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment;
import music.library.AlbumIdFilter;
import music.library.AppGlobals;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Observable;
import java.util.concurrent.TimeUnit;

public final class QueryTask implements Callable {

    public final int kind;

    public final Object input;

    public QueryTask(Object obj, int kind) {
        this.kind = kind;
        this.input = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int which = this.kind;
        Object input = this.input;
        switch (which) {
            case 0: {
                Artist artist = (Artist) input;
                int initFlag = AppGlobals.initFlag;
                return (List) AppGlobals.MusicLibraryHolder.instance.queryByArtist(artist.id).blockingGet();
            }
            case 1: {
                PlayList playList = (PlayList) input;
                int initFlag = AppGlobals.initFlag;
                return AppGlobals.MusicLibraryHolder.instance.getPlaylistSongs(playList.id);
            }
            case 2: {
                EditAlbumFragment editAlbumFragment = (EditAlbumFragment) input;
                int initFlag = AppGlobals.initFlag;
                AppGlobals library = AppGlobals.MusicLibraryHolder.instance;
                // The fragment's albumId holder is read as a Number and widened to long.
                long albumId = ((Number) editAlbumFragment.albumId.getValue()).longValue();
                TimeUnit unit = TimeUnit.SECONDS;
                // Waits at most 3 seconds for the first album list. On timeout the stream is
                // replaced by an empty one, so blockingFirst yields the empty list and the result
                // is null. Otherwise the result is the first album AlbumIdFilter accepts for
                // albumId, or null when none matches.
                return (Album) ((List) library.observeAlbums().timeout(3L, TimeUnit.SECONDS, Observable.empty()).blockingFirst(Collections.EMPTY_LIST)).stream().filter(new AlbumIdFilter(albumId)).findFirst().orElse(null);
            }
            default: {
                PlaylistDetailFragment playlistDetailFragment = (PlaylistDetailFragment) input;
                int initFlag = AppGlobals.initFlag;
                AppGlobals library = AppGlobals.MusicLibraryHolder.instance;
                // Both the playlist observation and the song source below are built from this one
                // id, so they refer to the same playlist.
                long playlistId = playlistDetailFragment.getPlaylistId();
                library.getClass();
                return (PlayList) ab.j_2.r(PlaylistRepository.observePlaylist(AppContextHolder.context, playlistId), library.songsForPlaylist(playlistId), new ActionDispatcher(25)).o(AppSchedulers.getMainThreadScheduler()).b();
            }
        }
    }
}
