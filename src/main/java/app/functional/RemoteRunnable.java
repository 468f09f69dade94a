/*
 * RxJava Action whose run can throw only Android's RemoteException as a checked exception, rather
 * than any Throwable.
 */
package app.functional;

import android.os.RemoteException;

@FunctionalInterface
public interface RemoteRunnable extends io.reactivex.rxjava3.functions.Action {
    void run() throws RemoteException;
}
