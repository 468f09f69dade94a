// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Z9_2 {
    /** Logs {@code message} under {@code tag}. */
    public void b(String tag, String message) {
    }

    /** The same log under the other short name. */
    public void a(String tag, String message) {
    }

    /** Logs {@code message} under {@code tag}, at another level. */
    public void c(String tag, String message) {
    }
}
