/*
 * Pairs a FloatingActionButton with mutable shown and animationState values, starting false and 0.
 */
package ui.fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabState {
    public final FloatingActionButton fab;
    public boolean shown = false;
    public int animationState = 0;

    public FabState(FloatingActionButton fab) {
        this.fab = fab;
    }
}
