/*
 * Casts each value to Throwable and passes it to SongHandler.logException; non-Throwables fail the
 * cast.
 */
package app.ui.listeners;

import app.functional.ValueConsumer;

import app.storage.SongHandler;

public final class ErrorLogConsumer implements ValueConsumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object error) {
        SongHandler.logException("NTA=", "6gEhSQpD", (Throwable) error);
    }
}
