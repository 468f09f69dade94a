/*
 * Binds a layout that uses the same ids as the oval variant but with a ViewPlayerRectInfoBinding
 * for the included sub-layout. bind checks each required id in order and creates the sub-binding
 * midway. It builds the binding only when every check passes, and otherwise throws
 * NullPointerException naming the id that failed. The constructor gives infoBinding, scrollHost
 * and operateView the same objects as group, groupContainer and seek. Unlike the oval binding, it
 * has no second name for the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import dev.android.player.widget.misc.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew;
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.TouchRelayView;

import views.ViewFinder;

public final class FragmentNowplayingRectBinding implements ViewBinding {
    public final ViewPlayerRectInfoBinding group;
    public final ViewPlayerRectInfoBinding infoBinding;
    public final NestedScrollableHost groupContainer;
    public final NestedScrollableHost scrollHost;
    public final ConstraintLayout rootView;
    public final TextView savedCurrentArtist;
    public final PlayerOperateViewNew seek;
    public final PlayerOperateViewNew operateView;
    public final View second;
    public final TouchRelayView touchRelayView;
    public final ViewPager2 viewPager;

    public FragmentNowplayingRectBinding(ConstraintLayout constraintLayout, View view, ViewPlayerRectInfoBinding viewPlayerRectInfoBinding, NestedScrollableHost nestedScrollableHost, TextView textView, TouchRelayView touchRelayView, PlayerOperateViewNew playerOperateViewNew, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        // The untyped view found under the first id is stored as second here, whereas the oval
        // binding stores the same id as first.
        this.second = view;
        this.group = viewPlayerRectInfoBinding;
        this.infoBinding = this.group;
        this.groupContainer = nestedScrollableHost;
        this.scrollHost = this.groupContainer;
        this.savedCurrentArtist = textView;
        this.seek = playerOperateViewNew;
        this.operateView = this.seek;
        this.touchRelayView = touchRelayView;
        this.viewPager = viewPager2;
    }

    public static FragmentNowplayingRectBinding bind(View view) {
        // i holds the id of the current check so the closing throw reports the view that was
        // missing.
        int i = 2131362394;
        View find = ViewFinder.find(i, view);
        if (find != null) {
            i = 2131363066;
            View find2 = ViewFinder.find(i, view);
            if (find2 != null) {
                // The sub-binding is built from the included view as soon as it is found, before
                // the remaining views here are checked. Its own lookups therefore run before those
                // checks.
                ViewPlayerRectInfoBinding bind = ViewPlayerRectInfoBinding.bind(find2);
                i = 2131363067;
                NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewFinder.find(i, view);
                if (nestedScrollableHost != null) {
                    i = 2131363126;
                    TextView textView = (TextView) ViewFinder.find(i, view);
                    if (textView != null) {
                        i = 2131363164;
                        TouchRelayView touchRelayView = (TouchRelayView) ViewFinder.find(i, view);
                        if (touchRelayView != null) {
                            i = 2131363299;
                            PlayerOperateViewNew playerOperateViewNew = (PlayerOperateViewNew) ViewFinder.find(i, view);
                            if (playerOperateViewNew != null) {
                                i = 2131363308;
                                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.find(i, view);
                                if (viewPager2 != null) {
                                    // The root must be a ConstraintLayout for the cast. The
                                    // argument order matches the constructor, not the lookup
                                    // order.
                                    return new FragmentNowplayingRectBinding((ConstraintLayout) view, find, bind, nestedScrollableHost, textView, touchRelayView, playerOperateViewNew, viewPager2);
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

    public static FragmentNowplayingRectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentNowplayingRectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater never attaches the root itself. Attaching happens through addView only when
        // z is true.
        View inflate = layoutInflater.inflate(2131558583, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        // Returns the root passed to bind, which is the parent of all the views found.
        return this.rootView;
    }
}
