/*
 * Checks and wraps the fragment_songs_selected layout, a LinearLayout root that must contain an
 * IndexFastScrollRecyclerView and a Toolbar. bind confirms both by id but keeps only the root, so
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentSongsSelectedBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public FragmentSongsSelectedBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    @NonNull
    public static FragmentSongsSelectedBinding bind(@NonNull View view) {
        int missingId;
        // The recycler view is checked before the toolbar; if both are absent, only the recycler
        // view's id is reported.
        if (((IndexFastScrollRecyclerView) ViewFinder.findChildViewById(2131362598, view)) != null) {
            if (((Toolbar) ViewFinder.findChildViewById(2131363146, view)) != null) {
                // The root itself must be a LinearLayout, or the cast throws.
                return new FragmentSongsSelectedBinding((LinearLayout) view);
            }
            missingId = 2131363146;
        } else {
            missingId = 2131362598;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentSongsSelectedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSongsSelectedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind gets the layout root; with z true the root is then
        // added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_songs_selected, viewGroup, false);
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
