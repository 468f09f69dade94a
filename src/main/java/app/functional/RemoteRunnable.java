package app.functional;

import android.os.RemoteException;

@FunctionalInterface
public interface RemoteRunnable {
    void run() throws RemoteException;
}
