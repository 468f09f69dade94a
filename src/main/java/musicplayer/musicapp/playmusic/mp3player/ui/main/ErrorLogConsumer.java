/*
 * Shared singleton consumer that passes each value it receives, as a Throwable, to SongHandler's
 * exception logger.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogConsumer<T> implements ValueConsumer {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        // A value that is not a Throwable throws ClassCastException here.
        SongHandler.logException("", "", (Throwable) obj);
    }
}
