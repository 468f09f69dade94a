/*
 * Binds an inflated view tree with a ConstraintLayout root that holds a ShapeableImageView, a
 * FrameLayout, a plain View and a RippleEffectView. inflate builds the views and calls bind. bind
 * requires each of the four children in turn before building the binding. The constructor stores
 * them as fields beside the root that getRoot returns.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.RippleEffectView;

import views.ViewFinder;

public final class FragmentNowplayingSubPicBinding implements ViewBinding {
    public final ShapeableImageView coverImage;
    public final ConstraintLayout rootView;
    public final FrameLayout coverFrame;
    /**
     * Stored as a plain View because bind does not cast this child, so any view type is accepted
     * under that id.
     */
    public final View overlayView;
    public final RippleEffectView rippleView;

    public FragmentNowplayingSubPicBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, FrameLayout frameLayout, View view, RippleEffectView rippleEffectView) {
        this.rootView = constraintLayout;
        this.coverImage = shapeableImageView;
        this.coverFrame = frameLayout;
        this.overlayView = view;
        this.rippleView = rippleEffectView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubPicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The view joins viewGroup only when
     * z is true, which then needs viewGroup to be non-null.
     */
    public static FragmentNowplayingSubPicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558587, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubPicBinding bind(View view) {
        // i moves with each lookup so that the exception names the missing view. For example, a
        // null result for the plain View leaves i at 2131362397.
        int i = 2131361948;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.find(2131361948, view);
        if (shapeableImageView != null) {
            i = 2131361949;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(2131361949, view);
            if (frameLayout != null) {
                i = 2131362397;
                // No cast here, unlike the other lookups, so this check passes for any non-null
                // view.
                View find = ViewFinder.find(2131362397, view);
                if (find != null) {
                    i = 2131362889;
                    RippleEffectView rippleEffectView = (RippleEffectView) ViewFinder.find(2131362889, view);
                    if (rippleEffectView != null) {
                        // The cast needs view itself to be a ConstraintLayout, and it runs only
                        // after all four lookups pass.
                        return new FragmentNowplayingSubPicBinding((ConstraintLayout) view, shapeableImageView, frameLayout, find, rippleEffectView);
                    }
                }
            }
        }
        // The message ends with the resource name of i, that is, of the first lookup that returned
        // null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
