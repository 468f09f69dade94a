package app.cache2;

import java.io.File;

/** A span of a cached content as the cache index stores it: a file on disk, or a hole when file is null. */
public final class StoredCacheSpan extends CacheSpan {
    public StoredCacheSpan(String key, long position, long length, long lastAccessTimestamp, File file) {
        super(key, position, length, lastAccessTimestamp, file);
    }
}
