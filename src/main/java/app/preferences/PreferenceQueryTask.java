/*
 * Wraps a single content-resolver query against the preferences provider's uri as a Callable, so
 * it can run on an executor and be cancelled through the signal passed in.
 */
package app.preferences;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import dev.android.player.framework.storage.provider.MultiProcessPreferences;

/** Reads one preference through the preferences provider; the signal cancels the query. */
public final class PreferenceQueryTask implements Callable<Cursor> {
    private final MultiProcessPreferences.MultiProcessSharedPreferences preferences;
    private final Uri uri;
    private final CancellationSignal cancellationSignal;

    public PreferenceQueryTask(MultiProcessPreferences.MultiProcessSharedPreferences preferences, Uri uri,
                               CancellationSignal cancellationSignal) {
        this.preferences = preferences;
        this.uri = uri;
        this.cancellationSignal = cancellationSignal;
    }

    @Override
    public Cursor call() {
        // Projection, selection and sort order are all null, so the provider chooses the columns
        // and rows. The returned cursor may be null, and the caller owns it and must close it.
        return preferences.context.getContentResolver().query(uri, null, null, null, null, cancellationSignal);
    }
}
