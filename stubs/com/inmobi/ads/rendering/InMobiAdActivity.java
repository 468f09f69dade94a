// Stand-in for the InMobi ads SDK (com.inmobi.*), which no registry here serves. Holds only the
// members that the app code calls; it loads and shows no ad.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/** The SDK's full-screen ad activity. Nothing starts it here; its touch handlers consume nothing. */
public class InMobiAdActivity extends Activity {
    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    public static boolean c(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }
}
