// Stand-in for a minified internal of the Play Core app-update library (a provider that holds the
// module it hands out, b), which the app's MultiCallback names. It does nothing of its own.
package H9;

public final class e_2 {
    public final Object b;

    public e_2(Object b) {
        this.b = b;
    }
}
