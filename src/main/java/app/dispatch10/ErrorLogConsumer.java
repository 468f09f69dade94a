/*
 * A shared, stateless consumer that casts each value it receives to Throwable and passes it to
 * SongHandler.logException with fixed tag arguments. A value that is not a Throwable throws
 * ClassCastException.
 */
package app.dispatch10;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogConsumer<T> implements ValueConsumer<T> {
    public static final ErrorLogConsumer<Object> INSTANCE = new ErrorLogConsumer<>();

    @Override // app.functional.ValueConsumer
    public void accept(T t) {
        SongHandler.logException("LHQ=", "7SRap4K3", (Throwable) t);
    }
}
