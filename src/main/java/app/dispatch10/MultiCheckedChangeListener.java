/*
 * Routes a checked-state change to one of three targets, chosen by kind: a GuardedSwitchCompat's
 * listeners, a Chip's stored listener, or a UseCellularTipDialog's checked flag. The target is
 * cast according to kind, so kind and target type must match.
 */
package app.dispatch10;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog;
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat;

public final class MultiCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public MultiCheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                GuardedSwitchCompat guardedSwitchCompat = (GuardedSwitchCompat) this.target;
                // The change counts as user-made unless the switch has programmaticChange set.
                // Only the origin listener is told this.
                boolean z3 = !guardedSwitchCompat.programmaticChange;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = guardedSwitchCompat.userListener;
                if (onCheckedChangeListener != null) {
                    // The user listener is called first and receives no origin flag.
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                GuardedSwitchCompat.OriginCheckListener originCheckListener = guardedSwitchCompat.originListener;
                if (originCheckListener == null) {
                    return;
                }
                // The origin listener is given the switch itself rather than the CompoundButton
                // argument.
                originCheckListener.onCheckChanged(guardedSwitchCompat, z, z3);
                return;
            case 1:
                Chip chip = (Chip) this.target;
                // Forwards the change unchanged to the listener held by the chip, when one is set.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = chip.i;
                if (onCheckedChangeListener2 != null) {
                    onCheckedChangeListener2.onCheckedChanged(compoundButton, z);
                }
                return;
            default:
                ((UseCellularTipDialog) this.target).checked = z;
                return;
        }
    }
}
