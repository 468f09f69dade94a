/*
 * Handles the checked change of a switch in the playback settings dialog. Turning it on unchecks
 * the second switch, both states are logged as two events, and the new state is passed to the
 * playback service as the repeat setting.
 */
package app.settings;

import android.widget.CompoundButton;

import app.typeface.SharedHelpers;
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaybackSettingBinding;
import player2.PlaybackService;
import player2.PlayerServiceClient;
import strings.StringDecoder;

public final class ExclusiveSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final DialogPlaybackSettingBinding binding;

    public ExclusiveSwitchListener(DialogPlaybackSettingBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        final int i = PlaybackSettingDialog.DEFAULT_VALUE;
        if (checked) {
            final boolean tb2Checked = binding.secondSwitch.isChecked();
            // The two switches exclude each other, so turning this one on switches the second one
            // off.
            if (tb2Checked) {
                binding.secondSwitch.setChecked(false);
            }
        }

        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode(checked ? "" : "", checked ? "" : ""));
        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode(checked ? "" : "", checked ? "" : ""));

        final PlaybackService mService = PlayerServiceClient.service;
        // With no bound service the change is still logged and the switches updated, but repeat is
        // not changed.
        if (mService == null) return;
        try {
            mService.setRepeating(checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
