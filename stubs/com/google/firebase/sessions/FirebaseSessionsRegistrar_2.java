// Stand-in for the Firebase sessions registrar of another Firebase version, whose minified static
// factories a and b the app's copied component code calls. The sessions component is not made
// here (no Firebase project), so they give null.
package com.google.firebase.sessions;

public final class FirebaseSessionsRegistrar_2 {
    private FirebaseSessionsRegistrar_2() {
    }

    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }
}
