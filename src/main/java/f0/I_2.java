package f0;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.WeakHashMap;

/** The minified name of androidx.core's ViewCompat: the running view animators (a) and the insets helpers. */
public final class I_2 {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> a = new WeakHashMap<>();

    private I_2() {
    }

    /** Hands the content to the view's receivers; gives back what none of them took (null: all taken). */
    public static c_2 k(View view, c_2 content) {
        androidx.core.view.ContentInfoCompat remaining = ViewCompat.performReceiveContent(view, content.info);
        return remaining == null ? null : new c_2(remaining);
    }

    /** l(view, listener) sets the listener that applies the window insets to the view (none when null). */
    public static final class d_2 {
        private d_2() {
        }

        public static void l(View view, s_2 listener) {
            if (listener == null) {
                ViewCompat.setOnApplyWindowInsetsListener(view, null);
            } else {
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> listener.i(v, new Y_2(insets)).insets);
            }
        }
    }

    /** a(view) the root window insets of the view, null while it is not attached. */
    public static final class e_2 {
        private e_2() {
        }

        public static Y_2 a(View view) {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
            return insets == null ? null : new Y_2(insets);
        }
    }
}
