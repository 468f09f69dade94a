/*
 * Connects an EventLogForwarder to the measurement SDK so its events flow into the given
 * QueueActions sink.
 */
package analytics.events;

import app.dispatch4.QueueActions;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventLogTracker {
    public final QueueActions sink;

    public EventLogTracker(AppMeasurementSdk appMeasurementSdk, QueueActions queueActions) {
        // Set first, since the forwarder reads it on every event.
        this.sink = queueActions;
        EventLogForwarder forwarder = new EventLogForwarder(this);
        appMeasurementSdk.a.zzf(forwarder);
    }
}
