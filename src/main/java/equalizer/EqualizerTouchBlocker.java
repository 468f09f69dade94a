/*
 * Touch listener that consumes every touch event by returning true, so the view it is attached to
 * gets no touch handling of its own.
 */
package equalizer;

import android.view.MotionEvent;
import android.view.View;

import dev.android.player.business.service.equalizer.EqualizerActivityV2;

public final class EqualizerTouchBlocker implements View.OnTouchListener {
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = EqualizerActivityV2.DEFAULT_POSITION;
        return true;
    }
}
