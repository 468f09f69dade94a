/*
 * Binds a scrollable dialog layout holding a Lottie animation, an image and a button. Each of the
 * three views is exposed under two field names that point at the same object, so either name may
 * be used and both always agree. bind finds the three children in order, throws naming the first
 * one missing, and takes the root as a NestedScrollView.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogNetPicUseBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView animationView;
    public final ShapeableImageView pictureImage;
    public final ShapeableImageView imageView;
    public final CornersButton useButton;
    public final CornersButton button;

    /**
     * Takes one view per role and fills each alias field from its primary field, so whichever view
     * a primary field receives is also what its alias holds.
     */
    public DialogNetPicUseBinding(NestedScrollView nestedScrollView, LottieAnimationView lottieAnimationView, ShapeableImageView shapeableImageView, CornersButton cornersButton) {
        this.rootView = nestedScrollView;
        this.loadingAnimation = lottieAnimationView;
        this.animationView = this.loadingAnimation;
        this.pictureImage = shapeableImageView;
        this.imageView = this.pictureImage;
        this.useButton = cornersButton;
        this.button = this.useButton;
    }

    public static DialogNetPicUseBinding bind(View view) {
        // i records the id under lookup; a null result skips straight to the throw, which reports
        // that id.
        int i = 2131362608;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(2131362608, view);
        if (lottieAnimationView != null) {
            i = 2131362808;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(2131362808, view);
            if (shapeableImageView != null) {
                i = 2131363285;
                CornersButton cornersButton = (CornersButton) ViewFinder.findChildViewById(2131363285, view);
                if (cornersButton != null) {
                    // Casting the root means bind needs a NestedScrollView; any other type throws
                    // ClassCastException.
                    return new DialogNetPicUseBinding((NestedScrollView) view, lottieAnimationView, shapeableImageView, cornersButton);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogNetPicUseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogNetPicUseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Kept detached during inflation so the root is what bind receives; passing z true
        // requires a non-null parent.
        View inflate = layoutInflater.inflate(2131558524, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
