// Stand-in for appcompat's minified tooltip handler (androidx.appcompat.widget.TooltipCompatHandler,
// package-private in the served library). The app's DeferredAction and RunnableDispatcher run its
// show and hide steps; the served appcompat shows its own tooltips, so these do nothing.
package androidx.appcompat.widget;

public class Z_2 {
    /** Hides the tooltip. */
    public void a() {
    }

    /** Shows the tooltip; fromTouch tells whether a long press asked for it. */
    public void c(boolean fromTouch) {
    }
}
