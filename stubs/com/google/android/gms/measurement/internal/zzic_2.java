// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one checks that a part of the measurement component was made before it is used, and holds
// the parts (log f, settings d, stored state q()) that the app's DispatchTask and TaskRunner read.
package com.google.android.gms.measurement.internal;

public final class zzic_2 {
    public final zzgu_2 f = new zzgu_2();
    public final Settings d = new Settings();
    private final zzgi_2 state = new zzgi_2();

    public zzgi_2 q() {
        return state;
    }

    /** The measurement settings; measurement is off here, so no setting has a value. */
    public static final class Settings {
        public String n(String appId, Object flag) {
            return null;
        }
    }

    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
