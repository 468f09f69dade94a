// Stand-in for the InMobi ads SDK (com.inmobi.*), which no registry here serves. Holds only the
// members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

/** An SDK ad view's touch handlers, reached through the app's shared touch listeners. They consume nothing. */
public class r6_2 {
    public static boolean b(r6_2 view, View target, MotionEvent event) {
        return false;
    }

    public static boolean c(r6_2 view, View target, MotionEvent event) {
        return false;
    }

    public static boolean d(r6_2 view, View target, MotionEvent event) {
        return false;
    }

    public static Object a(r6_2 view, org.json.JSONObject json) {
        return null;
    }
}
