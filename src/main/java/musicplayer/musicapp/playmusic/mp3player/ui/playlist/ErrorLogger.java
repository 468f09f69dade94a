/*
 * Error consumer that casts each received object to Throwable and logs it through
 * SongHandler.logException with two fixed strings.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import app.storage.SongHandler;

public final class ErrorLogger implements db.f_2 {
    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Object error) {
        SongHandler.logException("BzA=", "Xjx62F2y", (Throwable) error);
    }
}
