// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one holds the client-telemetry API, which is not available here (a is null).
package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.Api;

public final class zaq_2 {
    public static final Api<?> a = null;

    private zaq_2() {
    }
}
