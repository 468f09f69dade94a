// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one holds the measurement component, whose log is f.
package com.google.android.gms.measurement.internal;

public class zzht_2 {
    public final Component component;

    public zzht_2(Component component) {
        this.component = component;
    }

    public static final class Component {
        public final zzgu_2 f;

        public Component(zzgu_2 log) {
            this.f = log;
        }
    }
}
