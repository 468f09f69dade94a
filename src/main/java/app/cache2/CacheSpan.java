/*
 * Describes one span of content by key, start position and length, with an optional backing file
 * whose presence marks the span as cached. Spans sort by key first, then by position.
 */
package app.cache2;

import app.text.StringConcat;

import java.io.File;

public class CacheSpan implements Comparable<CacheSpan> {
    public final File file;
    public final boolean isCached;
    public final long length;
    public final String key;
    public final long position;
    public final long lastAccessTimestamp;

    public CacheSpan(String key, long position, long length, long lastAccessTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        // A null file means the span is not held on disk, so isCached is derived from the file and
        // cannot disagree with it.
        this.isCached = file != null;
        this.file = file;
        this.lastAccessTimestamp = lastAccessTimestamp;
    }

    @Override
    public final String toString() {
        return StringConcat.concatLong(new StringBuilder("[").append(this.position).append(", "), this.length, "]");
    }

    @Override
    public final int compareTo(CacheSpan other) {
        if (!this.key.equals(other.key)) {
            return this.key.compareTo(other.key);
        }
        // Only the sign of the long difference is used, so it is never narrowed to an int.
        long difference = this.position - other.position;
        if (difference == 0) {
            return 0;
        }
        if (difference < 0) {
            return -1;
        }
        return 1;
    }
}
