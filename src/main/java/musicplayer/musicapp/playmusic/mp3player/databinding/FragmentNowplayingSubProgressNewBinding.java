/*
 * Binds an inflated view tree with a ConstraintLayout root that holds two FrameLayouts, two
 * AppCompatImageViews and a PlayerSeekbar. The same five ids are checked as in
 * FragmentNowplayingSubProgressBinding, but the layout resource is different. inflate builds the
 * views and calls bind, which checks the children in order and builds the binding. The constructor
 * gives each view more than one public name, so fields that share a view never disagree.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.widget.PlayerSeekbar;

import views.ViewFinder;

public final class FragmentNowplayingSubProgressNewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout firstFrame;
    public final FrameLayout leftContainer;
    public final FrameLayout secondFrame;
    public final FrameLayout rightContainer;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView rightIcon;
    public final PlayerSeekbar seekbar;
    public final PlayerSeekbar seekBar;
    public final PlayerSeekbar progressBar;
    public final PlayerSeekbar progressView;

    /**
     * Each alias reads a field set on the line before it, so every pair must keep this order. If
     * an alias came first, it would read the still-null field.
     */
    public FragmentNowplayingSubProgressNewBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, PlayerSeekbar playerSeekbar) {
        this.rootView = constraintLayout;
        this.firstFrame = frameLayout;
        // leftContainer and firstFrame point to one FrameLayout, and rightContainer and
        // secondFrame point to the other.
        this.leftContainer = this.firstFrame;
        this.secondFrame = frameLayout2;
        this.rightContainer = this.secondFrame;
        this.firstImage = appCompatImageView;
        this.leftIcon = this.firstImage;
        this.secondImage = appCompatImageView2;
        this.rightIcon = this.secondImage;
        // All four seekbar fields end up pointing to the single PlayerSeekbar argument.
        this.seekbar = playerSeekbar;
        this.seekBar = this.seekbar;
        this.progressBar = this.seekbar;
        this.progressView = this.seekbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubProgressNewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation uses viewGroup only for layout params. The view is attached only when z is true,
     * which then needs viewGroup to be non-null.
     */
    public static FragmentNowplayingSubProgressNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558590, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubProgressNewBinding bind(View view) {
        // i tracks the current id so the exception names the view that failed. For example, if the
        // second FrameLayout is missing, i is 2131362077.
        int i = 2131362061;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.find(2131362061, view);
        if (frameLayout != null) {
            i = 2131362077;
            FrameLayout frameLayout2 = (FrameLayout) ViewFinder.find(2131362077, view);
            if (frameLayout2 != null) {
                i = 2131362534;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(2131362534, view);
                if (appCompatImageView != null) {
                    i = 2131362543;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.find(2131362543, view);
                    if (appCompatImageView2 != null) {
                        i = 2131362829;
                        PlayerSeekbar playerSeekbar = (PlayerSeekbar) ViewFinder.find(2131362829, view);
                        if (playerSeekbar != null) {
                            // The root cast needs a ConstraintLayout and happens only after every
                            // child lookup passes.
                            return new FragmentNowplayingSubProgressNewBinding((ConstraintLayout) view, frameLayout, frameLayout2, appCompatImageView, appCompatImageView2, playerSeekbar);
                        }
                    }
                }
            }
        }
        // The message ends with the resource name that Resources.getResourceName gives for i.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
