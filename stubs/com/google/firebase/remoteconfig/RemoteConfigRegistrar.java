// Stand-in for the Firebase Remote Config component registrar, which no registry here serves (the
// app has no Firebase project). a(executor, container) is its minified component factory; there is
// no remote config component here, so it gives null.
package com.google.firebase.remoteconfig;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    public static Object a(Object blockingExecutor, Object container) {
        return null;
    }
}
