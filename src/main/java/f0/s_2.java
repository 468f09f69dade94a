package f0;

import android.view.View;

/** The minified name of androidx.core's OnApplyWindowInsetsListener: i(view, insets) applies them. */
public interface s_2 {
    Y_2 i(View view, Y_2 insets);
}
