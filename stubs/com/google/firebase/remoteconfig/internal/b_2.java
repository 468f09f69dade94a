// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves usably.
// Nothing is fetched: the app keeps the defaults that its own code sets.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A stored config container: the values (b), the fetch time (c) and the A/B experiments (d). */
public final class b_2 {
    public final JSONObject b;
    public final long c;
    public final JSONArray d;

    public b_2(JSONObject configs, long fetchTime, JSONArray abtExperiments) {
        this.b = configs;
        this.c = fetchTime;
        this.d = abtExperiments;
    }

    /** Reads a container from the JSON that was stored for it. */
    public static b_2 a(JSONObject json) throws JSONException {
        JSONObject configs = json.optJSONObject("configs_key");
        JSONArray experiments = json.optJSONArray("abt_experiments_key");
        return new b_2(configs != null ? configs : new JSONObject(), json.optLong("fetch_time_key"),
                experiments != null ? experiments : new JSONArray());
    }
}
