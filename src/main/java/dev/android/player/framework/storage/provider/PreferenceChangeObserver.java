/*
 * Keeps each process's preference cache in step with the provider's change notifications: a URI
 * whose path has exactly two segments evicts one entry, while anything else, a null URI included,
 * clears the whole cache.
 */
package dev.android.player.framework.storage.provider;

import app.storage.SongHandler;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.List;

/**
 * 利用 Uri path 精确失效缓存。
 */
public final class PreferenceChangeObserver extends ContentObserver {
    public PreferenceChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        if (uri == null) {
            MultiProcessPreferences.MultiProcessSharedPreferences.cache.clear();
            return;
        }

        List<String> seg = uri.getPathSegments();
        if (seg == null || seg.size() != 2) {
            MultiProcessPreferences.MultiProcessSharedPreferences.cache.clear();
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Builds the cache key from the type segment, passed through SongHandler.appendLocalized,
        // followed by the key segment.
        SongHandler.appendLocalized(seg.get(1), "Og==", "iRVcp5UT", builder);

        MultiProcessPreferences.MultiProcessSharedPreferences.cache.remove(
                builder.append(seg.get(0)).toString()
        );
    }
}
