/*
 * ReportSink that asks whether the "FirebaseCrashlytics" tag is loggable at debug level (3).
 */
package crash.logging;

import android.util.Log;

public final class CrashlyticsLogger implements ReportSink {
    @Override
    public final void report(ReportEvent event) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
