/*
 * Tracks the spans and locked ranges for one content key. Spans live in a sorted set, so getSpan
 * can find either the span covering a position or the gap before the next span.
 * getCachedBytesLength builds on getSpan to count how many contiguous bytes from position 0 are
 * cached or missing. isLocked checks a requested range against the list of locked ranges. Equality
 * compares id, key, spans and metadata, while the hash uses only id, key and metadata.
 */
package app.cache2;

import androidx.media3.datasource.cache.ContentMetadata;

import app.dispatch.HashTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public final class CachedContent {
    public final TreeSet<StoredCacheSpan> cacheSpans;
    public final int cacheId;
    public final String key;
    public final ArrayList<LockedRange> lockedRanges;
    public ContentMetadata metadata;

    public CachedContent(int cacheId, String key, ContentMetadata metadata) {
        this.cacheId = cacheId;
        this.key = key;
        this.metadata = metadata;
        this.cacheSpans = new TreeSet<>();
        this.lockedRanges = new ArrayList<>();
    }

    /**
     * A positive result is the number of cached bytes from position 0, capped at length. A
     * negative result is minus the size of the missing gap at the start. For example, with spans
     * at 0..50 and 50..80 and length 100, end grows from 50 to 80 and the result is 80. With no
     * spans at all the result is -100.
     */
    public final long getCachedBytesLength(long length) {
        M0.a_2.b(length >= 0L);
        StoredCacheSpan span = getSpan(0L, length);
        boolean isCached = span.isCached;
        long spanLength = span.length;
        if (!isCached) {
            // A hole of length -1 runs to the end of the content, so it is treated as unbounded
            // before taking the minimum.
            if (spanLength == -1) {
                spanLength = Long.MAX_VALUE;
            }
            return -Math.min(spanLength, length);
        }
        long end = spanLength + span.position;
        long limit = Long.MAX_VALUE;
        if (length >= 0) {
            limit = length;
        }
        if (end < limit) {
            // Walks the later spans while they touch or overlap the running end, merging adjacent
            // spans into one cached run. The walk stops at the first gap or once the limit is
            // reached.
            Iterator<StoredCacheSpan> it = this.cacheSpans.tailSet(span, false).iterator();
            while (it.hasNext()) {
                StoredCacheSpan next = it.next();
                long nextPosition = next.position;
                if (nextPosition > end) {
                    break;
                }
                end = Math.max(end, nextPosition + next.length);
                if (end >= limit) {
                    break;
                }
            }
        }
        return Math.min(end, length);
    }

    /**
     * If the floor span covers position, that span is returned. Otherwise the result is an
     * uncached span from position up to the next span's start, capped by length. For example, with
     * a single span at 100 and a request at 40 with length -1, the hole has length 60. A length of
     * -1 with no later span stays -1.
     */
    public final StoredCacheSpan getSpan(long position, long length) {
        // Probe span used to find the neighbouring spans in the sorted set
        StoredCacheSpan probe = new StoredCacheSpan(this.key, position, -1, -9223372036854775807L, null);
        StoredCacheSpan floor = this.cacheSpans.floor(probe);
        if (floor != null && floor.position + floor.length > position) {
            return floor;
        }
        StoredCacheSpan ceiling = this.cacheSpans.ceiling(probe);
        if (ceiling != null) {
            long gap = ceiling.position - position;
            length = length == -1 ? gap : Math.min(gap, length);
        }
        return new StoredCacheSpan(this.key, position, length, -9223372036854775807L, null);
    }

    /**
     * A lock with length -1 covers everything from its position onward. A bounded lock must fully
     * contain the query: lock (10, 20) contains (12, 5), since 17 ≤ 30. A query with length -1 can
     * only match an open-ended lock.
     */
    public final boolean isLocked(long range_position, long range_length) {
        for (int i = 0; i < this.lockedRanges.size(); i++) {
            LockedRange range = this.lockedRanges.get(i);
            if (range.length == -1) {
                if (range_position >= range.position) {
                    return true;
                }
            } else if (range_length != -1 && range.position <= range_position && range_position + range_length <= range.position + range.length) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CachedContent.class != obj.getClass()) {
            return false;
        }
        CachedContent cachedContent = (CachedContent) obj;
        if (this.cacheId != cachedContent.cacheId || !this.key.equals(cachedContent.key) || !this.cacheSpans.equals(cachedContent.cacheSpans) || !this.metadata.equals(cachedContent.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only fields that equals also compares, so equal objects get equal hashes.
        return this.metadata.hashCode() + HashTask.hashString(this.cacheId * 31, 31, this.key);
    }

    public static final class LockedRange {
        /**
         * A length of -1 marks a range that is open to the end, as isLocked reads it.
         */
        public final long length;
        public final long position;

        public LockedRange(long range_position, long range_length) {
            this.position = range_position;
            this.length = range_length;
        }
    }
}
