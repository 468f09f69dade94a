package f0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** The minified name of androidx.core's OnApplyWindowInsetsListener: i(view, insets) applies them. */
public interface s_2 extends OnApplyWindowInsetsListener {
    Y_2 i(View view, Y_2 insets);

    /** So that ViewCompat.setOnApplyWindowInsetsListener takes it: the insets go through i. */
    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return i(view, new Y_2(insets)).insets;
    }
}
