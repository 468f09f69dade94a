/*
 * When called, removes the given songs from the playlist with the given id through
 * PlaylistRepository.removeSongs and returns that result; the list is passed on as held, not
 * copied.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.library.db.PlaylistRepository;

public final class SongListUpdateTask implements Callable {
    public final long playlistId;
    public final ArrayList songs;

    public SongListUpdateTask(long playlistId, ArrayList songs) {
        this.playlistId = playlistId;
        this.songs = songs;
    }

    @Override
    public final Object call() {
        RemovePlaylistDialog.Factory.getClass();
        return PlaylistRepository.removeSongs(this.playlistId, this.songs);
    }
}
