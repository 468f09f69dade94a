/*
 * Casts whatever it receives to Throwable and hands it to SongHandler.logException; a value that
 * is not a Throwable throws ClassCastException.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import app.storage.SongHandler;

public final class GenericErrorLogger<T> implements db.f_2 {
    public static final GenericErrorLogger instance = new GenericErrorLogger<>();

    @Override
    public final void accept(Object error) {
        SongHandler.logException("ZQ==", "PjXl5IdD", (Throwable) error);
    }
}
