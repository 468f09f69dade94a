/*
 * Binds the item_recommend_artists_view layout to an object holding its ConstraintLayout root, a
 * thumbnail image and a name text view. Both inflate overloads inflate the layout and hand the
 * root to bind. bind requires position, thumbnail and name, checked in that order. It throws a
 * NullPointerException naming the first missing id, and otherwise constructs the instance.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemRecommendArtistsViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView thumbnail;

    public final TextView name;

    public ItemRecommendArtistsViewBinding(ConstraintLayout rootView,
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
     * Inflates without a parent, so the root stays unattached and gets no parent layout params.
     */
    public static ItemRecommendArtistsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecommendArtistsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; the addView below does the attaching and fails if
        // parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.item_recommend_artists_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecommendArtistsViewBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.position;
            // A null lookup counts as missing. A view of another type under this id fails the cast
            // with a ClassCastException.
            TextView position = (TextView) ViewFinder.findView(id, rootView);
            if (position == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ShapeableImageView thumbnail = (ShapeableImageView) ViewFinder.findView(id, rootView);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder.findView(id, rootView);
            if (name == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ItemRecommendArtistsViewBinding((ConstraintLayout) rootView, thumbnail,
                    name);
        }
        // Only a break leads here, so id is the first missing one; if position is absent, the
        // thumbnail and name ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
