/*
 * Hands the received value, cast to Throwable, to SongHandler.logException; a non-Throwable
 * argument throws ClassCastException at the cast.
 */
package app.callbacks2;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogAction implements ValueConsumer {
    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    @Override
    public final void accept(Object obj) {
        SongHandler.logException("", "", (Throwable) obj);
    }
}
