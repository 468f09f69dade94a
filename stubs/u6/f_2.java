// Stand-in for the minified thread check of the Crashlytics SDK (it asserts that the caller runs on
// Crashlytics' background worker); there is no such worker here, so it checks nothing.
package u6;

public final class f_2 {
    private f_2() {
    }

    public static void a() {
    }
}
