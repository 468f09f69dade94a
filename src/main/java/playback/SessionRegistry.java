/*
 * Process-wide map of sessions that keeps entries in insertion order.
 */
package playback;

import java.util.LinkedHashMap;

public final class SessionRegistry {
    public static final LinkedHashMap sessions = new LinkedHashMap();
}
