/*
 * Binds an inflated view tree with a ConstraintLayout root that holds icons, an inner
 * ConstraintLayout, a ShapeableImageView and a SleepToolbarHorizontalView. inflate builds the
 * views and calls bind. bind checks six descendants in a fixed order, and only when all six are
 * non-null does it build the binding. Several public fields are second names for the same view, so
 * code using either name touches one object.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepToolbarHorizontalView;

import views.ViewFinder;

public final class FragmentNowplayingSubOptionBinding implements ViewBinding {
    public final ShapeableImageView artwork;
    public final ConstraintLayout container;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    /**
     * This is set from the same argument as secondIcon, so both names point to one ImageView.
     */
    public final ImageView flagView;
    /**
     * This is set from the same argument as container, so both names point to one
     * ConstraintLayout.
     */
    public final ConstraintLayout equalizerView;
    public final SleepToolbarHorizontalView sleepToolbar;
    public final ImageView thirdIcon;
    public final ConstraintLayout rootView;

    /**
     * Parameters follow the lookup order in bind: root, first ImageView, inner ConstraintLayout,
     * ShapeableImageView, second ImageView, third ImageView, sleep toolbar.
     */
    public FragmentNowplayingSubOptionBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, ShapeableImageView shapeableImageView, ImageView imageView2, ImageView imageView3, SleepToolbarHorizontalView sleepToolbarHorizontalView) {
        this.rootView = constraintLayout;
        this.firstIcon = imageView;
        this.container = constraintLayout2;
        this.artwork = shapeableImageView;
        this.secondIcon = imageView2;
        this.flagView = imageView2;
        this.equalizerView = constraintLayout2;
        this.thirdIcon = imageView3;
        this.sleepToolbar = sleepToolbarHorizontalView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup lets LayoutInflater build layout params without attaching, and addView
     * runs only when z is true. A null viewGroup is therefore only allowed when z is false.
     */
    public static FragmentNowplayingSubOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558586, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubOptionBinding bind(View view) {
        // Each step sets i before its lookup, so after a null result i still names the failed
        // view. For example, a missing sleep toolbar leaves i at 2131363128.
        int i = 2131361944;
        ImageView imageView = (ImageView) ViewFinder.find(2131361944, view);
        if (imageView != null) {
            i = 2131362265;
            // The ConstraintLayout found here becomes both container and equalizerView in the
            // constructor.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(2131362265, view);
            if (constraintLayout != null) {
                i = 2131362266;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.find(2131362266, view);
                if (shapeableImageView != null) {
                    i = 2131362268;
                    // This ImageView becomes both secondIcon and flagView.
                    ImageView imageView2 = (ImageView) ViewFinder.find(2131362268, view);
                    if (imageView2 != null) {
                        i = 2131362836;
                        ImageView imageView3 = (ImageView) ViewFinder.find(2131362836, view);
                        if (imageView3 != null) {
                            i = 2131363128;
                            SleepToolbarHorizontalView sleepToolbarHorizontalView = (SleepToolbarHorizontalView) ViewFinder.find(2131363128, view);
                            if (sleepToolbarHorizontalView != null) {
                                // The view cast needs the root itself to be a ConstraintLayout. A
                                // child of the wrong type fails earlier, at its own cast, with
                                // ClassCastException.
                                return new FragmentNowplayingSubOptionBinding((ConstraintLayout) view, imageView, constraintLayout, shapeableImageView, imageView2, imageView3, sleepToolbarHorizontalView);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here. The message ends with the resource name that
        // Resources.getResourceName gives for i.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
