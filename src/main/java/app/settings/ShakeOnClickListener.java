/*
 * Click handler for the playback settings dialog that either shakes the first text row or acts as
 * a tap on the second switch, chosen by a flag fixed when the listener is built.
 */
package app.settings;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaybackSettingBinding;

public final class ShakeOnClickListener implements View.OnClickListener {

    public final boolean shake;
    public final DialogPlaybackSettingBinding binding;
    public final PlaybackSettingDialog fragment;

    public ShakeOnClickListener(boolean shake, DialogPlaybackSettingBinding binding, PlaybackSettingDialog fragment) {
        this.shake = shake;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final int i = PlaybackSettingDialog.DEFAULT_VALUE;
        if (shake) {
            View view = binding.firstText;
            // Moves the row horizontally from its place by an offset given by a helper, with no
            // vertical motion.
            TranslateAnimation shake4 = new TranslateAnimation(0,
                    com.google.android.play.core.appupdate.d_2.q(4f), 0, 0);
            // The cycle interpolator repeats the movement three times within 500 ms, so the row
            // shakes and comes back to rest.
            shake4.setInterpolator(new CycleInterpolator(3));
            shake4.setDuration(500);
            view.startAnimation(shake4);
        } else {
            // performClick toggles the switch and fires its listeners just as a real tap would.
            binding.secondSwitch.performClick();
        }
    }
}
