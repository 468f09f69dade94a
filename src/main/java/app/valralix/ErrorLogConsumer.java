/*
 * Shared stateless consumer that logs each received object, cast to Throwable, through
 * SongHandler.logException.
 */
package app.valralix;

import app.storage.SongHandler;

public final class ErrorLogConsumer implements db.f_2 {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();
    /**
     * INSTANCE refers to the same object as instance.
     */
    public static final ErrorLogConsumer INSTANCE = instance;

    @Override
    public final void accept(Object obj) {
        SongHandler.logException("NTA=", "o7a4w5Jh", (Throwable) obj);
    }
}
