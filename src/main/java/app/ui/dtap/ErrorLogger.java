/*
 * Singleton consumer that casts each value to Throwable and passes it to SongHandler.logException
 * with fixed tags.
 */
package app.ui.dtap;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogger implements ValueConsumer {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object obj) {
        SongHandler.logException("NTA=", "JaEyTste", (Throwable) obj);
    }
}
