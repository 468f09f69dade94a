/*
 * Adds nothing to FrameLayout; its only constructor takes the context and XML attribute set that
 * layout inflation supplies.
 */
package app.dispatch10;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
