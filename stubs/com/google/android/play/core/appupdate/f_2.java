// Stand-in for a Play Core app-update internal of another version, under its minified name with _2
// (the served library holds no such class). The app's component provider only hands it on.
package com.google.android.play.core.appupdate;

public final class f_2 {
}
