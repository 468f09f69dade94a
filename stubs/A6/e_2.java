// Stand-in for Crashlytics' minified report queue (the served Crashlytics keeps its own under its real
// name): h is the transport that sends the queued crash reports.
package A6;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class e_2 {
    public M3.g_2<CrashlyticsReport> h;
}
