/*
 * Binds a layout with a constraint-layout root that contains frames, a linear layout, a tab
 * layout, a toolbar and a ViewPager2. bind looks up the required ids in a fixed order and builds
 * the binding only when all are found. Otherwise it throws NullPointerException with the resource
 * name of the first absent id. Several fields are a second name for the same view, assigned once
 * in the constructor, so both names of a pair always refer to one object.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class FragmentNowplayingContainerBinding implements ViewBinding {
    public final FrameLayout holderView;
    public final FrameLayout firstFrame;
    public final LinearLayout linearLayout;
    public final FrameLayout playQueueHolder;
    public final FrameLayout secondFrame;
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    public FragmentNowplayingContainerBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, LinearLayout linearLayout, FrameLayout frameLayout2, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        // rootLayout, firstFrame and secondFrame are copies of the reference just assigned, not
        // separate views. Changing a property through either name of a pair affects the same view.
        this.rootLayout = this.rootView;
        this.holderView = frameLayout;
        this.firstFrame = this.holderView;
        this.linearLayout = linearLayout;
        this.playQueueHolder = frameLayout2;
        this.secondFrame = this.playQueueHolder;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager2;
    }

    public static FragmentNowplayingContainerBinding bind(View view) {
        // i is set before each lookup so that a failed check leaves it pointing at the missing
        // view's id.
        int i = 2131361920;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.find(i, view);
        if (frameLayout != null) {
            i = 2131362187;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.find(i, view);
            if (linearLayout != null) {
                i = 2131362491;
                MusicShapeableImageView musicShapeableImageView = (MusicShapeableImageView) ViewFinder.find(i, view);
                if (musicShapeableImageView != null) {
                    i = 2131362788;
                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.find(i, view);
                    if (frameLayout2 != null) {
                        i = 2131363084;
                        TabLayout tabLayout = (TabLayout) ViewFinder.find(i, view);
                        if (tabLayout != null) {
                            i = 2131363146;
                            Toolbar toolbar = (Toolbar) ViewFinder.find(i, view);
                            if (toolbar != null) {
                                i = 2131363315;
                                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.find(i, view);
                                if (viewPager2 != null) {
                                    // The arguments are in constructor order, which differs from
                                    // the lookup order. The root must be a ConstraintLayout or the
                                    // cast throws.
                                    return new FragmentNowplayingContainerBinding((ConstraintLayout) view, frameLayout, linearLayout, frameLayout2, tabLayout, toolbar, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first required view that is missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static FragmentNowplayingContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentNowplayingContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The root is inflated unattached and added by addView only when z is true; a given parent
        // only supplies layout parameters.
        View inflate = layoutInflater.inflate(2131558580, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        // Returns the root passed to bind, which rootLayout also refers to.
        return this.rootView;
    }
}
