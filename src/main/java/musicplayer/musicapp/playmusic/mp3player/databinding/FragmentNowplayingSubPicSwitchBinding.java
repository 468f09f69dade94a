/*
 * Binds an inflated view tree whose root is a NestedScrollableHost. bind checks that one
 * ViewPager2 is present and then stores only the root. inflate builds the views and calls bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import dev.android.player.widget.misc.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FragmentNowplayingSubPicSwitchBinding implements ViewBinding {
    public final NestedScrollableHost rootView;

    public FragmentNowplayingSubPicSwitchBinding(NestedScrollableHost nestedScrollableHost) {
        this.rootView = nestedScrollableHost;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNowplayingSubPicSwitchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup only when z is true, and then viewGroup must be non-null.
     */
    public static FragmentNowplayingSubPicSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558588, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNowplayingSubPicSwitchBinding bind(View view) {
        // The root is cast before any lookup. A root that is not a NestedScrollableHost throws
        // ClassCastException before the ViewPager2 check is reached.
        NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) view;
        int i = 2131363323;
        // The cast to ViewPager2 throws ClassCastException if the view under 2131363323 has
        // another type. A null result falls through to the exception below.
        if (((ViewPager2) ViewFinder.find(2131363323, view)) != null) {
            return new FragmentNowplayingSubPicSwitchBinding(nestedScrollableHost);
        }
        // The message ends with the resource name of id 2131363323 held in i.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }
}
