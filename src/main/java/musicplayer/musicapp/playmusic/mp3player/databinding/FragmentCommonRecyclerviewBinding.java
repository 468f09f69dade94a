/*
 * Binds the plain list layout: a FrameLayout root holding one indexed fast-scroll recycler view,
 * which bind looks up once and stores beside the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentCommonRecyclerviewBinding implements ViewBinding {

    /**
     * Set from the view given to bind, cast to FrameLayout after the lookup succeeds.
     */
    public final FrameLayout rootView;

    public final IndexFastScrollRecyclerView recyclerView;

    public FragmentCommonRecyclerviewBinding(FrameLayout rootView, IndexFastScrollRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentCommonRecyclerviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since the root is added to it with addView.
     */
    public static FragmentCommonRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_common_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommonRecyclerviewBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // With only one lookup, leaving this block early means recycler_view was missing, so that
        // is the only id the exception can name.
        missingId: {
            id = R.id.recycler_view;
            IndexFastScrollRecyclerView recyclerView = (IndexFastScrollRecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentCommonRecyclerviewBinding((FrameLayout) rootView, recyclerView);
        }
        // getResourceName gives the package-qualified name of R.id.recycler_view for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
