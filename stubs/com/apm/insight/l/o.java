// Stand-in for an internal class of the APM Insight crash/performance SDK, which no registry here
// serves. Holds only the member that the app code calls; it monitors nothing.
package com.apm.insight.l;

public final class o {
    private o() {
    }

    /** The SDK's shared instance; the SDK is not here, so there is none. */
    public static Object b() {
        return null;
    }
}
