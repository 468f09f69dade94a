/*
 * A single shared instance that casts every accepted value to Throwable and hands it to
 * SongHandler.logException with its own fixed pair of tag arguments.
 */
package app.dispatch10;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorReportConsumer<T> implements ValueConsumer<T> {
    public static final ErrorReportConsumer<Object> INSTANCE = new ErrorReportConsumer<>();

    @Override // app.functional.ValueConsumer
    public void accept(T t) {
        SongHandler.logException("ZQ==", "VfsSIVym", (Throwable) t);
    }
}
