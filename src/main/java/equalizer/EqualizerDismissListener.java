/*
 * When the activity's popup closes, rotates its background image back to zero over 300 ms,
 * reapplies the system UI setup and clears the activity's reference to the popup.
 */
package equalizer;

import android.widget.PopupWindow;

import dev.android.player.business.service.equalizer.EqualizerActivityV2;

public final class EqualizerDismissListener implements PopupWindow.OnDismissListener {
    public final EqualizerActivityV2 activity;

    public EqualizerDismissListener(EqualizerActivityV2 equalizerActivityV2) {
        this.activity = equalizerActivityV2;
    }

    public final void onDismiss() {
        int i = EqualizerActivityV2.DEFAULT_POSITION;
        this.activity.getBinding().backgroundImage.animate().rotation(0.0f).setDuration(300).start();
        this.activity.setupSystemUi();
        this.activity.popupWindow = null;
    }
}
