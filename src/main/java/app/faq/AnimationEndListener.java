/*
 * Adapts an optional Kotlin callback to Animator.AnimatorListener. It runs the callback when an
 * animation ends and ignores start, repeat and cancel events.
 */
package app.faq;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function0<?> endAction;

    public AnimationEndListener(Function0<?> action) {
        this.endAction = action;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Function0<?> action = this.endAction;
        // A null action is allowed and makes the end event do nothing.
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Android's Animator still calls onAnimationEnd after a cancel, so the action runs for
     * cancelled animations too.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
