/*
 * Holds the clock and the map of per-priority values that SchedulerConfig reads through getClock
 * and getValues. The constructor rejects a null clock or map with a NullPointerException, so
 * neither getter can return null.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/** The scheduler config built from a clock and one value per priority (app.scheduler.util.SharedUtils.get). */
public final class a_2 extends SchedulerConfig {
    private final Clock clock;
    private final Map<Priority, SchedulerConfig.ConfigValue> values;

    @SuppressWarnings("unchecked")
    public a_2(Clock clock, Map<Priority, ? extends SchedulerConfig.ConfigValue> values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.clock = clock;
        // The cast only widens the wildcard type. The same map is kept, not copied, so later
        // changes to it show through getValues.
        this.values = (Map<Priority, SchedulerConfig.ConfigValue>) values;
    }

    @Override
    Clock getClock() {
        return clock;
    }

    @Override
    Map<Priority, SchedulerConfig.ConfigValue> getValues() {
        return values;
    }
}
