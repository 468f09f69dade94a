/*
 * Registers a FilteredEventForwarder with the measurement SDK and holds the sink and the set of
 * event names that forwarder lets through.
 */
package analytics.events;

import app.dispatch4.QueueActions;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class FilteredEventTracker {
    public final QueueActions sink;
    public final HashSet filteredEvents;

    public FilteredEventTracker(AppMeasurementSdk appMeasurementSdk, QueueActions queueActions) {
        this.sink = queueActions;
        FilteredEventForwarder forwarder = new FilteredEventForwarder(this);
        appMeasurementSdk.a.zzf(forwarder);
        // The set starts empty, so no event is forwarded until names are added to it.
        this.filteredEvents = new HashSet();
    }
}
