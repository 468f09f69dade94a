/*
 * Shared stateless consumer whose accept casts its argument to Throwable and logs it through
 * SongHandler.logException with fixed tags.
 */
package app.valralix;

import app.storage.SongHandler;

public final class CompletionErrorConsumer implements db.f_2 {
    public static final CompletionErrorConsumer instance = new CompletionErrorConsumer();

    @Override
    public final void accept(Object obj) {
        SongHandler.logException("NTA=", "INIr52sZ", (Throwable) obj);
    }
}
