/*
 * Adds a one-time initialize step to ComponentHolder. Each construction increments measurement.A,
 * and each completed initialize increments measurement.C.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzic;

public abstract class InitializableComponent extends ComponentHolder {
    public boolean initialized;

    public InitializableComponent(zzic measurement) {
        super(measurement);
        measurement.A++;
    }

    public abstract boolean tryInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A false return from tryInitialize counts this component and marks it initialized. A true
        // return leaves the flag unset, so checkInitialized still throws.
        if (!tryInitialize()) {
            this.measurement.C.incrementAndGet();
            this.initialized = true;
        }
    }
}
