// Stand-in for the InMobi ads SDK (com.inmobi.*), which no registry here serves. Holds only the
// members that the app code calls; it loads and shows no ad.
package com.inmobi.sdk;

import android.content.Context;

/** The SDK entry. Initialising does nothing, so the SDK never becomes ready and serves nothing. */
public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void initFromContentProvider(Context context) {
    }

    public static boolean isSDKInitialized() {
        return false;
    }

    /** A lambda body of the SDK's init path: takes the account id and does nothing here. */
    public static Object a(Context context, String accountId) {
        return null;
    }

    /** A lambda body of the SDK's init path: takes the account id and does nothing here. */
    public static Object b(Context context, String accountId) {
        return null;
    }
}
