/*
 * Listener that starts the binding's secondAnimation when the animation it is attached to ends;
 * the cancel, repeat and start callbacks do nothing.
 */
package app.ui.dtap;

import android.animation.Animator;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerGuideDtapBinding;

public final class DismissGuideOnEnd implements Animator.AnimatorListener {

    public final ViewPlayerGuideDtapBinding binding;

    public DismissGuideOnEnd(ViewPlayerGuideDtapBinding viewPlayerGuideDtapBinding) {
        this.binding = viewPlayerGuideDtapBinding;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Because this runs from the end callback, the second clip follows the first instead of
        // playing alongside it.
        this.binding.secondAnimation.playAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
