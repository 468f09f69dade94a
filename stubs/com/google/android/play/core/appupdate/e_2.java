// Stand-in for the Play Core app-update listener registry under its minified name (e_2), which the
// app's MultiCallback makes. There is no Play Store here, so no install status ever arrives: it
// only holds what it was made with.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.IntentFilter;

import z5.n_2;

public final class e_2 {
    private final n_2 logger;
    private final IntentFilter filter;
    private final Context context;

    public e_2(n_2 logger, IntentFilter filter, Context context) {
        this.logger = logger;
        this.filter = filter;
        this.context = context;
    }
}
