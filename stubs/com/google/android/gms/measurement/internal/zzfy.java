// Stand-in for the measurement flag registry of an older Play services version. The served
// play-services-measurement-impl has an empty class under this name; this one adds the registry list
// the app's code reads (its flags are stand-ins too, so the list stays empty).
package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.List;

public final class zzfy {
    public static final List<Object> a = Collections.emptyList();
    public static final Object c0 = new Object();

    private zzfy() {
    }
}
