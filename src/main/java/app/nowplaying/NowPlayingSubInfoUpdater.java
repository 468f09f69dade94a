/*
 * Swaps NowPlayingFragmentV2 between its sub-info panel and its sub-time panel, in the same way as
 * FragmentAction's display branch but through the info and time sub-bindings. When p1 is true, the
 * info panel is hidden, the time panel is shown with p2 as its text, and a guide overlay is
 * triggered. When p1 is false, the two panels swap back. Each access re-reads owner.binding and
 * null-checks every link, so a fragment without a view makes the call a no-op.
 */
package app.nowplaying;

import app.core.UnitObject;
import app.function2.Function2;
import zd.PlayerGuideOverlay;
import strings.StringDecoder;

import android.text.SpannableStringBuilder;
import android.view.View;

import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingSubInfoBinding;
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingSubTimeBinding;
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingV2Binding;

public final class NowPlayingSubInfoUpdater implements Function2 {
    public final NowPlayingFragmentV2 owner;

    public NowPlayingSubInfoUpdater(NowPlayingFragmentV2 nowPlayingFragmentV2) {
        this.owner = nowPlayingFragmentV2;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 is unboxed, so a null throws NullPointerException.
        boolean isDebug = (boolean) p1;
        // The cast runs in both branches, so p2 must be a SpannableStringBuilder or null even when
        // false leaves it unused.
        SpannableStringBuilder debugText = (SpannableStringBuilder) p2;
        FragmentNowplayingV2Binding binding;
        if (isDebug) {

            binding = owner.binding;
            View infoRoot = null;
            FragmentNowplayingSubInfoBinding infoBinding = null;
            if (binding != null) {
                infoBinding = binding.infoBinding;
            }
            if (infoBinding != null) {
                infoRoot = infoBinding.rootView;
            }
            if (infoRoot != null) {
                // INVISIBLE (4) hides the panel but keeps its layout space, unlike GONE.
                infoRoot.setVisibility(4);
            }
            binding = owner.binding;
            View timeRoot = null;
            FragmentNowplayingSubTimeBinding timeBinding = null;
            if (binding != null) {
                timeBinding = binding.timeBinding;
            }
            if (timeBinding != null) {
                timeRoot = timeBinding.rootView;
            }
            if (timeRoot != null) {
                timeRoot.setVisibility(0);
            }
            binding = owner.binding;
            FragmentNowplayingSubTimeBinding timeBinding1 = null;
            if (binding != null) {
                timeBinding1 = binding.timeBinding;
            }
            if (timeBinding1 != null) {
                // The text is set after the time panel is made visible (0). If timeBinding is
                // null, the text is skipped.
                timeBinding1.timeView.setText(debugText);
            }
            PlayerGuideOverlay l = owner.getGuideOverlay();
            String key = StringDecoder.decode("", "");
            // The overlay is marked pending before it is shown, using the same key.
            l.markPending(key);
            l.showGuide(key);
        } else {
            binding = owner.binding;
            View infoRoot2 = null;
            FragmentNowplayingSubInfoBinding infoBinding2 = null;
            if (binding != null) {
                infoBinding2 = binding.infoBinding;
            }
            if (infoBinding2 != null) {
                infoRoot2 = infoBinding2.rootView;
            }
            if (infoRoot2 != null) {
                infoRoot2.setVisibility(0);
            }
            binding = owner.binding;
            View timeRoot3 = null;
            FragmentNowplayingSubTimeBinding timeBinding = null;
            if (binding != null) {
                timeBinding = binding.timeBinding;
            }
            if (timeBinding != null) {
                timeRoot3 = timeBinding.rootView;
            }
            if (timeRoot3 != null) {
                timeRoot3.setVisibility(4);
            }
        }
        // A unit result is returned for both branches.
        return UnitObject.INSTANCE;
    }
}
