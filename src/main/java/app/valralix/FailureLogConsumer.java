/*
 * Shared stateless consumer that casts each accepted object to Throwable and logs it through
 * SongHandler.logException.
 */
package app.valralix;

import app.storage.SongHandler;

public final class FailureLogConsumer implements db.f_2 {
    public static final FailureLogConsumer instance = new FailureLogConsumer();

    @Override
    public final void accept(Object obj) {
        SongHandler.logException("BzA=", "4O6idpMj", (Throwable) obj);
    }
}
