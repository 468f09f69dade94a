package f0;

import androidx.core.view.WindowInsetsCompat;

/** The minified name of androidx.core's WindowInsetsCompat: a reads them, b is the consumed insets. */
public final class Y_2 {
    public static final Y_2 b = new Y_2(WindowInsetsCompat.CONSUMED);

    public final WindowInsetsCompat insets;
    public final Impl a;

    public Y_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new Impl(insets);
    }

    /** f(typeMask) the insets of those types (WindowInsetsCompat.Type bits); c() the insets with the system window insets consumed. */
    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public X.d_2 f(int typeMask) {
            return X.d_2.of(insets.getInsets(typeMask));
        }

        public Y_2 c() {
            return new Y_2(insets.consumeSystemWindowInsets());
        }
    }
}
