/*
 * Casts each value it receives to Throwable and passes it to SongHandler.logException; any other
 * type raises ClassCastException.
 */
package albums;

import app.functional.ValueConsumer;

import app.storage.SongHandler;

public final class ErrorLogConsumerA implements ValueConsumer {

    public static final ErrorLogConsumerA INSTANCE = new ErrorLogConsumerA();

    @Override
    public final void accept(Object o) {
        SongHandler.logException("", "", (Throwable) o);
    }
}
