/*
 * A layout listener that calls checkVisibility on the tracker it wraps after every global layout
 * pass. It stays registered until a caller removes it.
 */
package app.dispatch10;

import android.view.ViewTreeObserver;

public final class GlobalLayoutForwarder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewVisibilityTracker delegate;

    public GlobalLayoutForwarder(ViewVisibilityTracker viewVisibilityTracker) {
        this.delegate = viewVisibilityTracker;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.delegate.checkVisibility();
    }
}
