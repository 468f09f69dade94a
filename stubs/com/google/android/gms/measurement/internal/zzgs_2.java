// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one logs the measurement library's messages of one priority to the Android log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzgs_2 {
    private final int priority;

    public zzgs_2(int priority) {
        this.priority = priority;
    }

    public void a(String message) {
        log(message);
    }

    public void b(String format, Object arg) {
        log(format + ": " + arg);
    }

    public void c(Object arg1, String format, Object arg2) {
        log(format + ": " + arg1 + ", " + arg2);
    }

    public void d(String format, Object arg1, Object arg2, Object arg3) {
        log(format + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }

    private void log(String message) {
        Log.println(priority, "FA", message);
    }
}
