/*
 * Binds the item_recent_played_preview layout to an object holding its RelativeLayout root and a
 * few child views. The inflate overloads inflate the layout and then call bind, which can also
 * wrap a root that is already inflated. bind looks up position, thumbnail, container, volume and
 * name in that order, and each of them must be present. The first one that is missing ends the
 * lookup with a NullPointerException whose message ends with that id's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemRecentPlayedPreviewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Filled in bind from R.id.position.
     */
    public final TextView title;

    public final ShapeableImageView thumbnail;

    public final FrameLayout container;

    /**
     * Filled in bind from R.id.name.
     */
    public final TextView subtitle;

    /**
     * container comes before rootView in the parameter list, unlike the field order. Callers must
     * pass the arguments in this order, as bind does.
     */
    public ItemRecentPlayedPreviewBinding(FrameLayout container,
            RelativeLayout rootView, TextView title,
            TextView subtitle, ShapeableImageView thumbnail) {
        this.rootView = rootView;
        this.title = title;
        this.thumbnail = thumbnail;
        this.container = container;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so there is no attachment and no parent-derived layout params.
     */
    public static ItemRecentPlayedPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentPlayedPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent. The addView below then requires parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_recent_played_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecentPlayedPreviewBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.position;
            // A null lookup counts as missing. A view of the wrong type under this id fails the
            // cast with a ClassCastException.
            TextView title = (TextView) ViewFinder.findView(id, rootView);
            if (title == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ShapeableImageView thumbnail = (ShapeableImageView) ViewFinder.findView(id, rootView);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewFinder.findView(id, rootView);
            if (container == null) {
                break missingId;
            }

            id = R.id.volume;
            ImageView volume = (ImageView) ViewFinder.findView(id, rootView);
            if (volume == null) {
                break missingId;
            }

            id = R.id.name;
            TextView subtitle = (TextView) ViewFinder.findView(id, rootView);
            if (subtitle == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's root is not a RelativeLayout.
            return new ItemRecentPlayedPreviewBinding(container,
                    (RelativeLayout) rootView, title, subtitle, thumbnail);
        }
        // id is the first absent id in lookup order. For example, with container and name both
        // missing, container is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
