/*
 * Runs one of two actions on target. Action 0 casts it to zzlj and calls C(). Any other value
 * treats it as a billing connection: it resets two fields of its d, logs result m_2.h through d.f
 * and passes the same result to the connection's a method.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzlj;

/**
 * Runnable that runs one of two actions on the given target
 */
public final class ServiceTask implements Runnable {
    public final int action;
    public final Object target;

    public ServiceTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((zzlj) this.target).C();
                return;
            default:
                com.android.billingclient.api.j_2 connection = (com.android.billingclient.api.j_2) this.target;
                connection.d.a = 0;
                connection.d.g = null;
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.m_2.h;
                connection.d.f(com.android.billingclient.api.k.a(24, 6, result));
                connection.a(result);
                return;
        }
    }
}
