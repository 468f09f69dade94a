/*
 * Shared stateless consumer that treats each accepted value as a Throwable and hands it to
 * SongHandler.logException; any other type throws ClassCastException.
 */
package app.ui.rx;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogger<T> implements ValueConsumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override // app.functional.ValueConsumer
    public final void accept(Object obj) {
        SongHandler.logException("", "", (Throwable) obj);
    }
}
