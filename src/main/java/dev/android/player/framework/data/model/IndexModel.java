package dev.android.player.framework.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A list item that keeps, per sort key, the section (index letter) it falls under. The sort code
 * sets it after sorting (CommonUtils.applyIndexField) and the sectioned adapters read it.
 */
public abstract class IndexModel {
    private transient Map<String, String> indexers;

    public String getIndexer(String key) {
        Map<String, String> map = indexers;
        return map == null ? null : map.get(key);
    }

    public synchronized void setIndexer(String key, String value) {
        Map<String, String> map = indexers == null ? new HashMap<>() : new HashMap<>(indexers);
        map.put(key, value);
        indexers = map;
    }
}
