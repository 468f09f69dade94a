// Stand-in for appcompat's tooltip handler under its minified name (Z_2); the served handler is
// package-private. The app's deferred runnables call c(fromLongClick) to show the tooltip and a()
// to hide it; this one has no tooltip, so both do nothing.
package androidx.appcompat.widget;

public final class Z_2 {
    public void a() {
    }

    public void c(boolean fromLongClick) {
    }
}
