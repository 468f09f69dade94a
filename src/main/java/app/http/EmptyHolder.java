/*
 * A final class with no state that exposes one shared INSTANCE, created at class load.
 */
package app.http;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

}
