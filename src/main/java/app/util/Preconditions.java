package app.util;

import io.reactivex.rxjava3.internal.functions.ObjectHelper;

/** Argument checks of the app's stream code. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Returns [value]; throws IllegalArgumentException when it is not positive. */
    public static int checkPositive(int value, String name) {
        return ObjectHelper.verifyPositive(value, name);
    }
}
