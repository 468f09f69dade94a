/*
 * Does the same as ErrorLogAction: casts the value to Throwable and logs it through
 * SongHandler.logException. INSTANCE is a shared singleton with no state.
 */
package app.callbacks2;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogConsumer implements ValueConsumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        SongHandler.logException("", "", (Throwable) obj);
    }
}
