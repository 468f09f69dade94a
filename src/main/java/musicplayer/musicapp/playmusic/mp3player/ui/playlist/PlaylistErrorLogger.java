/*
 * Casts each received error to Throwable and logs it through SongHandler.logException with its own
 * fixed pair of strings.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import app.storage.SongHandler;

public final class PlaylistErrorLogger implements db.f_2 {
    public static final PlaylistErrorLogger instance = new PlaylistErrorLogger();

    @Override
    public final void accept(Object error) {
        SongHandler.logException("BzA=", "VPDLzALp", (Throwable) error);
    }
}
