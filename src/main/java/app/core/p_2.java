package app.core;

/** The minified name of Kotlin's {@link kotlin.Unit}: {@link #a} is its only value. */
public final class p_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private p_2() {
    }
}
