/*
 * Stores one priority's base delay, longest allowed delay and flags, and returns them unchanged
 * through the ConfigValue getters.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Set;

/** One priority's scheduling value: base delay, longest allowed delay and job flags. */
public final class b_2 extends SchedulerConfig.ConfigValue {
    private final long delta;
    private final long maxAllowedDelay;
    private final Set<SchedulerConfig.Flag> flags;

    /**
     * No argument is checked, so a negative delay or a null flag set is stored as it is.
     */
    public b_2(long delta, long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        // The set is kept, not copied.
        this.flags = flags;
    }

    @Override
    long getDelta() {
        return delta;
    }

    @Override
    long getMaxAllowedDelay() {
        return maxAllowedDelay;
    }

    @Override
    Set<SchedulerConfig.Flag> getFlags() {
        return flags;
    }
}
