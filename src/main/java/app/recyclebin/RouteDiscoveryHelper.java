/*
 * Calls build on a route discovery preference builder and discards the built result.
 */
package app.recyclebin;

import android.media.RouteDiscoveryPreference;

public final class RouteDiscoveryHelper {
    public static void buildDiscoveryPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }
}
