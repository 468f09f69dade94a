/*
 * Shared consumer that casts each value to Throwable and logs it with SongHandler.logException
 * under two fixed strings.
 */
package app.dispatch4;

import app.functional.ValueConsumer;
import app.storage.SongHandler;

public final class ErrorLogger implements ValueConsumer {

	public static final ErrorLogger INSTANCE = new ErrorLogger();

	@Override
        public final void accept(Object t) {
                SongHandler.logException("ATA=", "OQqprEwp", (Throwable) t);
        }

}
