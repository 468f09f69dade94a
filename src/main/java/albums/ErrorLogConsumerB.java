/*
 * Logs each received value as a Throwable through SongHandler.logException; passing anything that
 * is not a Throwable throws ClassCastException.
 */
package albums;

import app.functional.ValueConsumer;

import app.storage.SongHandler;

public final class ErrorLogConsumerB implements ValueConsumer {

    public static final ErrorLogConsumerB INSTANCE = new ErrorLogConsumerB();

    @Override
    public final void accept(Object o) {
        SongHandler.logException("", "", (Throwable) o);
    }
}
