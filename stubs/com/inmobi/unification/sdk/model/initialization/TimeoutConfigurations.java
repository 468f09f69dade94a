package com.inmobi.unification.sdk.model.initialization;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi SDK's timeout configuration reader (the ads SDK is not here).
 * It reads nothing and hands back null.
 */
public final class TimeoutConfigurations {
    private TimeoutConfigurations() {
    }

    public static Object a(JSONObject json) {
        return null;
    }

    public static Object a(JSONObject json, int value) {
        return null;
    }
}
