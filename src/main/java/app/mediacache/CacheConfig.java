/*
 * Immutable holder for a size and a duration. The no-argument form uses 51200 and 30000, and
 * toString renders both as a JSON-style object.
 */
package app.mediacache;

public final class CacheConfig {
    public final long size;
    public final long duration;

    public CacheConfig() {
        // 50 * 1024 = 51200. These are the same fallbacks CacheConfigLoader uses when a preference
        // key is absent.
        this(50 * 1024,30000);
    }


    public CacheConfig(long size, long duration) {
        this.size = size;
        this.duration = duration;
    }

    @Override
    public String toString() {
        String str = "{" +
                "\"size\": " + size + "," +
                "\"duration\": " + duration +'}';
      return str;
    }
}
