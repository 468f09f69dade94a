// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one takes a log message of the measurement library: its level, format and arguments.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr_2 {
    void zza(int level, String format, List<?> args, boolean first, boolean second);
}
