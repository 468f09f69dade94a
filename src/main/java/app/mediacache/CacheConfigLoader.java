/*
 * Builds a CacheConfig from the private "MediaFilter" preferences file. The file is wrapped once
 * in a static CachedPreferences that later calls reuse, and each missing key falls back to 51200
 * or 30000.
 */
package app.mediacache;

import app.prefs2.CachedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheConfigLoader {
    public static CachedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        // Only the context given on the first call opens the file. Later calls return the cached
        // wrapper whatever context they pass.
        if (prefs == null) {
            prefs = new CachedPreferences(context.getSharedPreferences("MediaFilter", Context.MODE_PRIVATE));
        }
        return prefs;
    }

    public static CacheConfig loadConfig(Context context) {
        // The contains() check selects the default when the key is absent. A stored value is read
        // with getLong.
        long size1 = getPrefs(context).contains("size") ? getPrefs(context).getLong("size", 50 * 1024) : 50 * 1024;
        long duration = getPrefs(context).contains("duration") ? getPrefs(context).getLong("duration", 30000) : 30000;
        return new CacheConfig(size1, duration);
    }

}
