/*
 * Shared consumer that casts each received value to Throwable and passes it to
 * SongHandler.logException with two fixed tags.
 */
package app.hidden.ui;

import app.functional.ValueConsumer;

import app.storage.SongHandler;

public final class ErrorLogger<T> implements ValueConsumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public final void accept(Object obj) {
        SongHandler.logException("LHQ=", "2IsY0zbK", (Throwable) obj);
    }
}
