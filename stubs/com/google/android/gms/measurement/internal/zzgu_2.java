// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one is the measurement library's log: f, g, h log errors, i, j, k warnings, l verbose
// messages, m debug messages and n information.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzgu_2 {
    public final zzgs_2 f = new zzgs_2(Log.ERROR);
    public final zzgs_2 g = new zzgs_2(Log.ERROR);
    public final zzgs_2 h = new zzgs_2(Log.ERROR);
    public final zzgs_2 i = new zzgs_2(Log.WARN);
    public final zzgs_2 j = new zzgs_2(Log.WARN);
    public final zzgs_2 k = new zzgs_2(Log.WARN);
    public final zzgs_2 l = new zzgs_2(Log.VERBOSE);
    public final zzgs_2 m = new zzgs_2(Log.DEBUG);
    public final zzgs_2 n = new zzgs_2(Log.INFO);
}
