/*
 * Touch listener that hands each touch to one of two static handlers, picked by kind. Kind 0 casts
 * the target to InMobiAdActivity; any other kind casts it to r6_2. The handler's boolean becomes
 * onTouch's result, which tells Android whether the event was consumed.
 */
package ads.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.r6_2;

public final class AdTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public AdTouchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                return InMobiAdActivity.b((InMobiAdActivity) target, view, event);
            // Every kind except 0 lands here, so for those kinds the target must be an r6_2, or
            // the cast throws ClassCastException.
            default:
                return r6_2.c((r6_2) target, view, event);
        }
    }
}
