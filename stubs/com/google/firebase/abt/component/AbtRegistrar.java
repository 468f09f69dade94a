// Stand-in for Firebase A/B testing's component registrar (com.google.firebase.abt), which is
// not here: there is no A/B testing component.
package com.google.firebase.abt.component;

public final class AbtRegistrar {
    public static Object a(Object container) {
        return null;
    }
}
