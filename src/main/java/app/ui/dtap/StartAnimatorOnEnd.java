/*
 * Chains animations: when the watched animator ends, the stored ObjectAnimator starts, so several
 * of these listeners can run a sequence one step after another without further code.
 */
package app.ui.dtap;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class StartAnimatorOnEnd implements Animator.AnimatorListener {

    public final ObjectAnimator nextAnimator;

    public StartAnimatorOnEnd(ObjectAnimator objectAnimator) {
        this.nextAnimator = objectAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.nextAnimator.start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
