/*
 * Immutable record of a tag, an enabled flag and a timestamp; the constructor takes the timestamp
 * first.
 */
package app.measurement.tasks;

public final class PendingBatch {
    public final String tag;
    public final boolean enabled;
    public final long timestamp;

    public PendingBatch(long timestamp, String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
