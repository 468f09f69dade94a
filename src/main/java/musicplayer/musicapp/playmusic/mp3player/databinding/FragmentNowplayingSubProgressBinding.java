/*
 * Binds an inflated view tree with a ConstraintLayout root that holds two FrameLayouts, two
 * AppCompatImageViews and a PlayerSeekbar. inflate builds the views and calls bind. bind requires
 * all five children in a fixed order and then passes them to the constructor.
 * FragmentNowplayingSubProgressNewBinding looks up the same five ids and differs only in layout
 * resource and field names.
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

public final class FragmentNowplayingSubProgressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final PlayerSeekbar seekbar;
    /**
     * This holds the same PlayerSeekbar as seekbar, because both are assigned from one constructor
     * argument.
     */
    public final PlayerSeekbar seekBar;

    public FragmentNowplayingSubProgressBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, PlayerSeekbar playerSeekbar) {
        this.rootView = constraintLayout;
        this.firstFrame = frameLayout;
        this.secondFrame = frameLayout2;
        this.firstImage = appCompatImageView;
        this.secondImage = appCompatImageView2;
        this.seekbar = playerSeekbar;
        this.seekBar = playerSeekbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * LayoutInflater gets the parent only for layout params. addView runs only when z is true, so
     * that path needs a non-null viewGroup.
     */
    public static FragmentNowplayingSubProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558589, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubProgressBinding bind(View view) {
        // Before each lookup i is set to that lookup's id, so a failure leaves i naming the
        // missing view. For example, a null seekbar lookup leaves i at 2131362829.
        int i = 2131362061;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.find(2131362061, view);
        if (frameLayout != null) {
            i = 2131362077;
            FrameLayout frameLayout2 = (FrameLayout) ViewFinder.find(2131362077, view);
            if (frameLayout2 != null) {
                i = 2131362534;
                // AppCompatImageView lookups come after both FrameLayouts, so a missing
                // FrameLayout is reported even when an image view is also missing.
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(2131362534, view);
                if (appCompatImageView != null) {
                    i = 2131362543;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.find(2131362543, view);
                    if (appCompatImageView2 != null) {
                        i = 2131362829;
                        PlayerSeekbar playerSeekbar = (PlayerSeekbar) ViewFinder.find(2131362829, view);
                        if (playerSeekbar != null) {
                            // The argument order follows the lookups. The root cast needs a
                            // ConstraintLayout and runs only after all five checks pass.
                            return new FragmentNowplayingSubProgressBinding((ConstraintLayout) view, frameLayout, frameLayout2, appCompatImageView, appCompatImageView2, playerSeekbar);
                        }
                    }
                }
            }
        }
        // The message ends with the resource name of i, the first id whose lookup returned null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
