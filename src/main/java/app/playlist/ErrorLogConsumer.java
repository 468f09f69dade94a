/*
 * Logs the received Throwable through SongHandler with two fixed string arguments, then dismisses
 * the loading dialog. The static instance serves as a shared, stateless consumer.
 */
package app.playlist;

import app.functional.ValueConsumer;
import app.loading.LoadingDialogFragment;
import app.storage.SongHandler;

public final class ErrorLogConsumer<T> implements ValueConsumer {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer<>();

    @Override // app.functional.ValueConsumer
    public final void accept(Object obj) {
        SongHandler.logException("EnIIb3I=", "LPBRvXln", (Throwable) obj);
        LoadingDialogFragment.Companion.dismiss();
    }
}
