/*
 * Adds permission for unsafe intent launches to the given StrictMode VM policy builder and returns
 * that builder.
 */
package app.policy;

import android.os.StrictMode;

public final class UnsafeIntentPolicy {

    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder vmPolicyBuilder) {
        return vmPolicyBuilder.permitUnsafeIntentLaunch();
    }
}
