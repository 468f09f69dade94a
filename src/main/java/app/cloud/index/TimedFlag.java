/*
 * Immutable value pairing a boolean flag with a long timestamp, with equality, hashing and a text
 * form all built from both fields.
 */
package app.cloud.index;

import app.function.MultiRoleFunction;
import app.util4.MidiLoader;
import strings.StringDecoder;

public final class TimedFlag {
    public final boolean enabled;
    public final long timestamp;

    /** The run number of the local backup when the flag was taken. */
    public final long getId() {
        // Returns the timestamp field itself, so two flags with the same id are still unequal when
        // their enabled values differ.
        return timestamp;
    }

    public TimedFlag(boolean enabled, long timestamp) {
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedFlag)) {
            return false;
        }
        TimedFlag timedFlag = (TimedFlag) obj;
        // Both fields must match; the same timestamp with a different enabled value is not equal.
        return this.enabled == timedFlag.enabled && this.timestamp == timedFlag.timestamp;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so timestamp 5 and enabled true
        // hash to 5 + 1231 * 31 = 38166.
        return Long.hashCode(this.timestamp) + (Boolean.hashCode(this.enabled) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Writes a decoded prefix, then the enabled value, then the timestamp followed by a
        // closing ')'.
        sb.append(StringDecoder.decode("", ""));
        MidiLoader.appendFlag(sb, this.enabled, "", "");
        return MultiRoleFunction.appendLongChar(sb, this.timestamp, ')');
    }
}
