// Stand-in for the minified Crashlytics core of the Firebase SDK as the app's copied code reaches it
// (the served library keeps its own under other names): [g] the crash controller, whose [c] names
// the current session's files, d() the native crash report if there is one, [j] the native component.
package t6;

public abstract class u_2 {
    public Controller g;

    public abstract static class Controller {
        public SessionFiles c;
        public NativeComponent j;

        public abstract Object d();
    }

    /** [c] the file store (z6.f_2), [b] the session id. */
    public static class SessionFiles {
        public Object c;
        public Object b;
    }

    public abstract static class NativeComponent {
        public abstract boolean c(Object report);
    }
}
