// Stand-in for a Crashlytics report model class of another Crashlytics version, under its minified
// name (V_2): a thread of a crash report, with its name, importance and frames, as the app's copied
// report parser reads them from JSON.
package com.google.firebase.crashlytics.internal.model;

import java.util.List;

public final class V_2 {
    public final String name;
    public final int importance;
    public final List frames;

    public V_2(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
