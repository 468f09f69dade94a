/*
 * Binds the main inflated view tree, which has a ConstraintLayout root. Some of its child views
 * are bound through the smaller binding classes. bind checks direct children in a fixed order. Two
 * of them are handed to FragmentNowplayingSubInfoBinding.bind and
 * FragmentNowplayingSubTimeBinding.bind, and their nested binding objects become fields. The rest
 * are stored directly, and getRoot returns the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import dev.android.player.widget.misc.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.TouchRelayView;
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView;

import views.ViewFinder;

public final class FragmentNowplayingV2Binding implements ViewBinding {
    /**
     * Built by FragmentNowplayingSubInfoBinding.bind on the child under 2131363068, not looked up
     * as a single view.
     */
    public final FragmentNowplayingSubInfoBinding infoBinding;
    public final NestedScrollableHost pagerHost;
    public final ConstraintLayout rootView;
    public final ViewPager2 pager;
    public final View overlayView;
    public final TouchRelayView touchRelayView;
    public final PlayerOperateView operateView;
    /**
     * Built by FragmentNowplayingSubTimeBinding.bind on the child under 2131363070.
     */
    public final FragmentNowplayingSubTimeBinding timeBinding;

    /**
     * The parameter order matches the lookup order in bind, not the order of the field
     * declarations above.
     */
    public FragmentNowplayingV2Binding(ConstraintLayout view, View view2, FragmentNowplayingSubInfoBinding fragmentNowplayingSubInfoBinding, NestedScrollableHost nestedScrollableHost, FragmentNowplayingSubTimeBinding fragmentNowplayingSubTimeBinding, TouchRelayView touchRelayView, PlayerOperateView playerOperateView, ViewPager2 viewPager2) {
        this.rootView = view;
        this.overlayView = view2;
        this.infoBinding = fragmentNowplayingSubInfoBinding;
        this.pagerHost = nestedScrollableHost;
        this.timeBinding = fragmentNowplayingSubTimeBinding;
        this.touchRelayView = touchRelayView;
        this.operateView = playerOperateView;
        this.pager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingV2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * LayoutInflater gets the parent only for layout params. The view is added only when z is
     * true, and then viewGroup must be non-null.
     */
    public static FragmentNowplayingV2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558592, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingV2Binding bind(View view) {
        // i holds the current id so the exception can name a missing direct child. For example, a
        // null ViewPager2 lookup leaves i at 2131363308.
        int i = 2131362397;
        View find = ViewFinder.find(2131362397, view);
        if (find != null) {
            i = 2131363068;
            View find2 = ViewFinder.find(2131363068, view);
            if (find2 != null) {
                // The nested bind runs right away and throws its own NullPointerException, naming
                // its inner id, if one of its three views is missing. Lookups after this point are
                // then never reached. find2 must also be a ConstraintLayout for that bind's cast.
                FragmentNowplayingSubInfoBinding bind = FragmentNowplayingSubInfoBinding.bind(find2);
                i = 2131363069;
                NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewFinder.find(2131363069, view);
                if (nestedScrollableHost != null) {
                    i = 2131363070;
                    View find3 = ViewFinder.find(2131363070, view);
                    if (find3 != null) {
                        // As with the info child, a missing TextView inside find3 fails inside
                        // FragmentNowplayingSubTimeBinding.bind, and find3 must be a
                        // ConstraintLayout.
                        FragmentNowplayingSubTimeBinding bind2 = FragmentNowplayingSubTimeBinding.bind(find3);
                        i = 2131363164;
                        TouchRelayView touchRelayView = (TouchRelayView) ViewFinder.find(2131363164, view);
                        if (touchRelayView != null) {
                            i = 2131363299;
                            PlayerOperateView playerOperateView = (PlayerOperateView) ViewFinder.find(2131363299, view);
                            if (playerOperateView != null) {
                                i = 2131363308;
                                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.find(2131363308, view);
                                if (viewPager2 != null) {
                                    // The root cast needs a ConstraintLayout and runs only after
                                    // all six direct lookups and both nested binds succeed.
                                    return new FragmentNowplayingV2Binding((ConstraintLayout) view, find, bind, nestedScrollableHost, bind2, touchRelayView, playerOperateView, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a direct lookup returns null. The message ends with the resource name
        // of i, while failures inside the nested binds carry their own messages.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
