// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves usably.
// Nothing is fetched: the app keeps the defaults that its own code sets.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** Fetches the config from the server. The stand-in fetches nothing and completes at once. */
public class ConfigFetchHandler {
    /** Fetch after the given task, if the cache is older than minimumFetchIntervalSeconds. */
    public Task<Object> b(Task<?> previous, long minimumFetchIntervalSeconds, Map<String, String> customHeaders) {
        return Tasks.forResult(null);
    }

    /** The minified name of a fetch's response; no fetch happens here, so none is made. */
    public static final class a_2 {
    }
}
