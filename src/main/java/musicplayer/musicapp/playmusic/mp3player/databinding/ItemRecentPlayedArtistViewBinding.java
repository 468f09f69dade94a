/*
 * Binds the item_recent_played_artist_view layout to an object holding its RelativeLayout root, a
 * thumbnail image and a name text view. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks the thumbnail id and then the name id. It throws a NullPointerException
 * naming the first id that cannot be found, and otherwise casts the root and builds the instance.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemRecentPlayedArtistViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ShapeableImageView thumbnail;

    public final TextView name;

    public ItemRecentPlayedArtistViewBinding(RelativeLayout rootView,
            ShapeableImageView thumbnail, TextView name) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.name = name;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is left unattached and gets no parent layout params.
     */
    public static ItemRecentPlayedArtistViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentPlayedArtistViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params here, and it is attached only through addView below. A
        // null parent with attachToParent true fails at that call.
        View root = inflater.inflate(R.layout.item_recent_played_artist_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecentPlayedArtistViewBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.thumbnail;
            // A null result means missing. A view of another type under this id fails the cast
            // with a ClassCastException rather than taking the break.
            ShapeableImageView thumbnail = (ShapeableImageView) ViewFinder.findView(id, rootView);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder.findView(id, rootView);
            if (name == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's root is not a RelativeLayout.
            return new ItemRecentPlayedArtistViewBinding((RelativeLayout) rootView, thumbnail,
                    name);
        }
        // Only a break reaches here, so id is the first missing one; if thumbnail is absent, name
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
