/*
 * Listener that detaches a GuideTextView from its parent once the animation it is attached to
 * ends, so the guide disappears without further calls.
 */
package app.ui.dtap;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class RemoveViewOnAnimationEnd implements Animator.AnimatorListener {

    public final GuideTextView view;

    public RemoveViewOnAnimationEnd(GuideTextView guideTextView) {
        this.view = guideTextView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View guideTextView = this.view;
        ViewParent parent = guideTextView.getParent();
        // A parent that is not a ViewGroup, or no parent at all, leaves the view untouched, so an
        // already removed view causes no error.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(guideTextView);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
