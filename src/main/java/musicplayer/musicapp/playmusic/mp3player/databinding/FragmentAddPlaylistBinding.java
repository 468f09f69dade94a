/*
 * Binds the add-to-playlist layout, exposing only its LinearLayout root and a max-height recycler
 * view. bind checks three ids in order: recycler_tip, playlist_recycler_view and title_text. All
 * three must exist for it to return, even though only the recycler view is kept.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.SupportMaxHeightRecyclerview;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentAddPlaylistBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Looked up under playlist_recycler_view, not the recycler_view id used by the other list
     * bindings.
     */
    public final SupportMaxHeightRecyclerview recyclerView;

    public FragmentAddPlaylistBinding(LinearLayout rootView, SupportMaxHeightRecyclerview recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentAddPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or addView throws NullPointerException.
     */
    public static FragmentAddPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAddPlaylistBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The first failing lookup decides the reported id; a missing title_text is reported only
        // when both earlier views are present.
        missingId: {
            id = R.id.recycler_tip;
            LinearLayout recyclerTip = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (recyclerTip == null) {
                break missingId;
            }

            id = R.id.playlist_recycler_view;
            SupportMaxHeightRecyclerview recyclerView = (SupportMaxHeightRecyclerview) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only after all three lookups pass.
            return new FragmentAddPlaylistBinding((LinearLayout) rootView, recyclerView);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
