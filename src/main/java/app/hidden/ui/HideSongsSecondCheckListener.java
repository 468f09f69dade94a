/*
 * Keeps the two options of the hide-songs dialog mutually exclusive from the second option's side:
 * when it becomes checked, the first option's radio is cleared. HideSongsFirstCheckListener does
 * the reverse.
 */
package app.hidden.ui;

import android.widget.CompoundButton;

import musicplayer.musicapp.playmusic.mp3player.databinding.DialogHideSongsBinding;

public final class HideSongsSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogHideSongsBinding binding;

    public HideSongsSecondCheckListener(DialogHideSongsBinding dialogHideSongsBinding) {
        this.binding = dialogHideSongsBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        HiddenSongsDialog.Companion companion = HiddenSongsDialog.Companion;
        // Checking this option clears the other one.
        if (z) {
            // Unchecking leaves the other option untouched, so both can end up unchecked.
            this.binding.optionOneRadio.setChecked(false);
        }
    }
}
