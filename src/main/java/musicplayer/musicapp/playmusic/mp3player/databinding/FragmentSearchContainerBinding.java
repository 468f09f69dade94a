/*
 * Checks and wraps the fragment_search_container layout, a LinearLayout root that must contain a
 * TabLayout and a ViewPagerCompat. bind verifies both children by id but keeps only the root, so
 * the binding exposes nothing besides rootLayout and getRoot. A missing child makes bind throw a
 * NullPointerException naming that child's resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import dev.android.player.widget.misc.ViewPagerCompat;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentSearchContainerBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public FragmentSearchContainerBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    @NonNull
    public static FragmentSearchContainerBinding bind(@NonNull View view) {
        int missingId;
        // The tab layout is checked before the pager, and the nested ifs set missingId to
        // whichever check failed first; a missing tab layout reports its own id even if the pager
        // is also absent.
        if (((TabLayout) ViewFinder.findChildViewById(2131363084, view)) != null) {
            if (((ViewPagerCompat) ViewFinder.findChildViewById(2131363315, view)) != null) {
                // The root itself must be a LinearLayout, or the cast throws.
                return new FragmentSearchContainerBinding((LinearLayout) view);
            }
            missingId = 2131363315;
        } else {
            missingId = 2131363084;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentSearchContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSearchContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind gets the layout root; with z true it is then added to
        // viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_search_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
