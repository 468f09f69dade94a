/*
 * Crossfades NowPlayingFullFragment's two covers from a running ValueAnimator. The primary cover
 * takes the animated value as alpha and the secondary takes its complement, so the two alphas
 * always sum to 1.
 */
package app.nowplaying;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaCrossfader implements ValueAnimator.AnimatorUpdateListener {
    public final NowPlayingFullFragment owner;

    public AlphaCrossfader(NowPlayingFullFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        Float f = null;
        Object animatedValue = anim.getAnimatedValue();
        if (animatedValue instanceof Float) {
            f = (Float) animatedValue;
        }
        // A non-Float animated value counts as 0, which shows only the secondary cover. For
        // example, 0.25 gives the primary 0.25 and the secondary 0.75.
        float value = f != null ? f : 0.0f;
        View cover = owner.getPrimaryCover();
        if (cover != null) {
            cover.setAlpha(value);
        }

        cover = owner.getSecondaryCover();
        if (cover != null) {
            cover.setAlpha(1.0F - value);
        }
    }
}
