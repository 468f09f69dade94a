// Stand-in for the Play Core hsdp service connection (not served on Maven Central).
// It keeps the context, the service intent and its callback, and binds to nothing.
package com.google.android.play.core.hsdp.service;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 extends m_2 {
    public final Context a;
    public final Intent intent;
    public final Registry b = new Registry();
    public final Map<String, Object> c = new HashMap<>();
    public b_2 d;

    public c_2(Context context, Intent intent) {
        this.a = context;
        this.intent = intent;
    }

    /** The connections that are open. */
    public static final class Registry {
        public final List<c_2> e = new ArrayList<>();
    }
}
