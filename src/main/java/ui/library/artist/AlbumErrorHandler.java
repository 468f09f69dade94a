/*
 * Consumer that casts each value to Throwable and passes it, with two fixed string tags, to
 * SongHandler.logException.
 */
package ui.library.artist;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class AlbumErrorHandler implements ValueConsumer {
    public static final AlbumErrorHandler INSTANCE = new AlbumErrorHandler();

    @Override
    public final void accept(Object o) {
        // A value that is not a Throwable fails here with ClassCastException.
        SongHandler.logException("NTA=", "hUI1G309", (Throwable) o);
    }

}
