/*
 * A click here only reads the view's context and discards it, so it has no effect.
 */
package app.ui.helpers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(final View view) {
        view.getContext();
    }
}
