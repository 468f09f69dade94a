/*
 * Handles the checked change of the shuffle switch in the playback settings dialog. Turning it on
 * unchecks the third switch and opens the fourth layout by animating from 0 to the dialog's
 * viewHeight over 200 ms; turning it off runs the same animation back to 0. Both states are then
 * logged as two events, and the state is sent to the playback service as shuffling when one is
 * bound.
 */
package app.settings;

import android.animation.ValueAnimator;
import android.widget.CompoundButton;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dispatch4.AnimatorUpdateAdapter;
import app.typeface.SharedHelpers;
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaybackSettingBinding;
import player2.PlaybackService;
import player2.PlayerServiceClient;
import strings.StringDecoder;

public final class SlideSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final DialogPlaybackSettingBinding binding;
    public final PlaybackSettingDialog fragment;

    public SlideSwitchListener(DialogPlaybackSettingBinding binding, PlaybackSettingDialog fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        final int i = PlaybackSettingDialog.DEFAULT_VALUE;
        // Shuffle and the third switch exclude each other, so turning shuffle on switches the
        // third one off before the layout opens.
        if (checked) {
            binding.thirdSwitch.setChecked(false);
            LinearLayoutCompat layout = binding.fourthLayout;
            // viewHeight has to hold a measured height before this runs; if it is 0, both
            // directions animate from 0 to 0 and the layout never changes.
            ValueAnimator animator = ValueAnimator.ofInt(0, fragment.viewHeight);
            // The adapter receives each animated value along with the layout to apply it to.
            animator.addUpdateListener(new AnimatorUpdateAdapter(layout, 4));
            animator.setDuration(200L);
            animator.start();
        } else {
            LinearLayoutCompat layout = binding.fourthLayout;
            ValueAnimator animator = ValueAnimator.ofInt(fragment.viewHeight, 0);
            animator.addUpdateListener(new AnimatorUpdateAdapter(layout, 4));
            animator.setDuration(200L);
            animator.start();
        }

        if (checked) {
            final boolean tb3Checked = binding.thirdSwitch.isChecked();
            if (tb3Checked) {
                binding.thirdSwitch.setChecked(false);
            }
        }

        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode(checked ? "" : "", checked ? "" : ""));
        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode(checked ? "" : "", checked ? "" : ""));

        final PlaybackService mService = PlayerServiceClient.service;
        // With no bound service only the UI and the logging change; a failing service call is
        // printed and dropped.
        if (mService == null) return;
        try {
            mService.setShuffling(checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
