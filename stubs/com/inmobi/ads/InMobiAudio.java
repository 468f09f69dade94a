// Stand-in for the InMobi ads SDK (com.inmobi.*), which no registry here serves. Holds only the
// members that the app code calls; it loads and shows no ad.
package com.inmobi.ads;

/** An audio ad that never loads. */
public class InMobiAudio {
    /** A lambda body of the SDK: nothing to do here. */
    public static void a(InMobiAudio audio) {
    }
}
