package runtime.probe;

import services.Gate;
import kotlin.Result;
import kotlin.ResultKt;
import notification.ServiceLocator;

public final class RuntimeProbe {
    public static final RuntimeProbe INSTANCE = new RuntimeProbe();

    /**
     * Runs the gate check and wraps the outcome in a Result.
     * @return false both when the check succeeds and when it throws.
     */
    public static boolean isAvailable() {
        Object result;
        // The service is cast to Gate, so a mismatched service fails with ClassCastException,
        // which the catch below absorbs.
        try {
            ((Gate) ServiceLocator.INSTANCE.getService()).check();
            result = false;
        } catch (Throwable th) {
            // Any Throwable from the lookup or the check becomes a failed Result instead of
            // propagating.
            result = th;
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof Throwable ? fallback : result);
    }

    /** The name most callers use for {@link #isAvailable()}. */
    public static boolean isEnabled() {
        return isAvailable();
    }

    public static boolean available() {
        return isAvailable();
    }

    public static boolean isLogEnabled() {
        return isAvailable();
    }

    public static boolean isLoggable() {
        return isAvailable();
    }
}
