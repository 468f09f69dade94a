package wrapper;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A theme wrapper that keeps the style it was made with, so a second wrap with it can be skipped. */
public final class BRActivityLambda extends ContextThemeWrapper {
    public final int themeResId;

    public BRActivityLambda(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
