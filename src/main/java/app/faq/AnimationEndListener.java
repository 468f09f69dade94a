package app.faq;

import android.animation.Animator;

import app.function2.Action;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Action endAction;

    public AnimationEndListener(Action action) {
        this.endAction = action;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Action action = this.endAction;
        if (action != null) {
            action.invoke();
        }
    }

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
