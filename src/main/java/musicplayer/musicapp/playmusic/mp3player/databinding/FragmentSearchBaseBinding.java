/*
 * Binds the fragment_search_base layout, whose root is a FrameLayout holding one
 * IndexFastScrollRecyclerView. inflate builds the layout and calls bind, which looks up the
 * recycler view by id and stores it with the root. If the recycler view is missing, bind throws a
 * NullPointerException naming the missing resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentSearchBaseBinding implements ViewBinding {
    public final IndexFastScrollRecyclerView recyclerView;
    public final FrameLayout rootFrame;

    public FragmentSearchBaseBinding(FrameLayout frameLayout, IndexFastScrollRecyclerView indexFastScrollRecyclerView) {
        this.rootFrame = frameLayout;
        this.recyclerView = indexFastScrollRecyclerView;
    }

    @NonNull
    public static FragmentSearchBaseBinding bind(@NonNull View view) {
        // Only one child is required, so no missingId variable is needed: the same id is used for
        // the lookup and for the error message.
        IndexFastScrollRecyclerView indexFastScrollRecyclerView = (IndexFastScrollRecyclerView) ViewFinder.findChildViewById(2131362862, view);
        if (indexFastScrollRecyclerView != null) {
            // The view passed in must be the FrameLayout root of this layout; any other type makes
            // the cast throw.
            return new FragmentSearchBaseBinding((FrameLayout) view, indexFastScrollRecyclerView);
        }
        String resourceName = view.getResources().getResourceName(2131362862);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentSearchBaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSearchBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the layout's root; if z is true the root is
        // then added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_search_base, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootFrame;
    }
}
