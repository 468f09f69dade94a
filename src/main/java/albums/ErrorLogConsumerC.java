/*
 * Casts every accepted value to Throwable and hands it to SongHandler.logException, so a
 * non-Throwable argument fails with ClassCastException.
 */
package albums;

import app.functional.ValueConsumer;

import app.storage.SongHandler;

public final class ErrorLogConsumerC implements ValueConsumer {

    public static final ErrorLogConsumerC INSTANCE = new ErrorLogConsumerC();

    @Override
    public final void accept(Object o) {
        SongHandler.logException("", "", (Throwable) o);
    }
}
