/*
 * Forwards only events whose name is in the tracker's filteredEvents set. The sink gets a Bundle
 * with a single "events" entry: the name as mapped by zzlt.b, or the raw name when that mapping
 * yields null. Origin, parameters and timestamp are not passed on.
 */
package analytics.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlt;
import com.google.common.collect.ImmutableSet;

import app.dispatch4.QueueActions;

public final class FilteredEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final FilteredEventTracker tracker;

    public FilteredEventForwarder(FilteredEventTracker filteredEventTracker) {
        this.tracker = filteredEventTracker;
    }

    public final void a(String origin, String eventName, Bundle params, long timestamp) {
        FilteredEventTracker tracker = this.tracker;
        // Unlike EventLogForwarder, the origin is not checked here, so events with a null origin
        // can pass.
        if (!tracker.filteredEvents.contains(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        ImmutableSet set = RefreshState.EVENT_NAMES;
        String mapped = zzlt.b(eventName, zzjm.f, zzjm.a);
        if (mapped == null) {
            mapped = eventName;
        }
        bundle.putString("events", mapped);
        QueueActions sink = tracker.sink;
        sink.handleBundle(bundle);
    }
}
