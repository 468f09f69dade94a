/*
 * Handles the checked change of the equaliser switch in the playback settings dialog. The state is
 * sent to the playback service when one is bound, then a shared library value is set to false, the
 * second text is redrawn through the dialog with false, and two events are logged.
 */
package app.settings;

import android.widget.CompoundButton;

import app.fileutil.LibraryHolder;
import app.typeface.SharedHelpers;
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaybackSettingBinding;
import player2.PlaybackService;
import player2.PlayerServiceClient;
import strings.StringDecoder;

public final class PlaybackSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final PlaybackSettingDialog fragment;
    public final DialogPlaybackSettingBinding binding;

    public PlaybackSwitchListener(DialogPlaybackSettingBinding binding, PlaybackSettingDialog fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        final int i = PlaybackSettingDialog.DEFAULT_VALUE;
        final PlaybackService mService = PlayerServiceClient.service;
        // Unlike the other switch listeners, a missing service does not end the handler; the steps
        // after it still run.
        if (mService != null) {
            try {
                mService.setEqualizer(checked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set to false whatever the switch state, and the second text is then redrawn with false
        // to match.
        LibraryHolder.getInstance().setValue(Boolean.FALSE);
        fragment.setTextWithIcon(binding.secondText, false);
        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode(checked ? "" : "", checked ? "" : ""));
        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode(checked ? "" : "", checked ? "" : ""));
    }
}
