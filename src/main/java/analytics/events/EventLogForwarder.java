/*
 * Receives events from the measurement SDK and passes each one not on the RefreshState.EVENT_NAMES
 * exclusion list to the tracker's QueueActions sink. The sink gets a Bundle holding the event
 * name, its timestamp in milliseconds and its parameter Bundle.
 */
package analytics.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.common.collect.ImmutableSet;

import app.dispatch4.QueueActions;

public final class EventLogForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventLogTracker tracker;

    public EventLogForwarder(EventLogTracker eventLogTracker) {
        this.tracker = eventLogTracker;
    }

    public final void a(String origin, String eventName, Bundle params, long timestamp) {
        // Events with a null origin are dropped before any other check.
        if (origin != null) {
            ImmutableSet set = RefreshState.EVENT_NAMES;
            if (set.contains(eventName)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("name", eventName);
            bundle.putLong("timestampInMillis", timestamp);
            bundle.putBundle("params", params);
            EventLogTracker tracker = this.tracker;
            QueueActions sink = tracker.sink;
            sink.handleBundle(bundle);
        }
    }
}
