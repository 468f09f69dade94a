// Stand-in for the InMobi ads SDK (com.inmobi.*), which no registry here serves. Holds only the
// members that the app code calls; it loads and shows no ad.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner view that never loads. */
public class InMobiBanner extends RelativeLayout {
    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    /** A lambda body of the SDK: nothing to do here. */
    public static Object e() {
        return null;
    }

    /** A lambda body of the SDK that loads the banner from a response: nothing loads here. */
    public static Object a(InMobiBanner banner, byte[] response) {
        return null;
    }
}
