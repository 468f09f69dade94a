/*
 * Wraps a FirebaseAnalytics instance in a Callable whose call() returns whatever zzG() gives on
 * that instance's a field.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.analytics.a.zzG();
    }
}
