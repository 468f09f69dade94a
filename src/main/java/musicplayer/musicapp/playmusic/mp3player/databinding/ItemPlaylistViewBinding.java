/*
 * Binds the item_playlist_view layout to one object whose public final fields give direct access
 * to its child views. Both inflate methods end in bind, and bind can also be called on a root that
 * is already inflated. bind looks up seven children by id in a fixed order and stops at the first
 * one that is absent. In that case it throws a NullPointerException whose message ends with that
 * id's resource name. Otherwise it builds the instance with the root cast to RelativeLayout, and
 * the fields never change after the constructor sets them.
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

public final class ItemPlaylistViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Filled in bind from R.id.cover, not from R.id.thumbnail.
     */
    public final ShapeableImageView thumbnail;

    /**
     * Filled in bind from R.id.thumbnail.
     */
    public final ShapeableImageView albumArt;

    public final FrameLayout container;

    public final TextView title;

    public final ImageView icon;

    public final ImageView menu;

    /**
     * Filled in bind from R.id.name.
     */
    public final TextView subtitle;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees none of
     * them is null.
     */
    public ItemPlaylistViewBinding(RelativeLayout rootView,
            ShapeableImageView thumbnail, ShapeableImageView albumArt,
            FrameLayout container, TextView title, ImageView icon,
            ImageView menu, TextView subtitle) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.albumArt = albumArt;
        this.container = container;
        this.title = title;
        this.icon = icon;
        this.menu = menu;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * to anything.
     */
    public static ItemPlaylistViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlaylistViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent while leaving the attaching to the next step. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_playlist_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPlaylistViewBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cover;
            // A null result counts as a missing view. A view of another type under this id fails
            // the cast with a ClassCastException instead of reaching the break.
            ShapeableImageView thumbnail = (ShapeableImageView) ViewFinder.findView(id, rootView);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ShapeableImageView albumArt = (ShapeableImageView) ViewFinder.findView(id, rootView);
            if (albumArt == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewFinder.findView(id, rootView);
            if (container == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder.findView(id, rootView);
            if (title == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findView(id, rootView);
            if (icon == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = (ImageView) ViewFinder.findView(id, rootView);
            if (menu == null) {
                break missingId;
            }

            id = R.id.name;
            TextView subtitle = (TextView) ViewFinder.findView(id, rootView);
            if (subtitle == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's root is not a RelativeLayout.
            return new ItemPlaylistViewBinding((RelativeLayout) rootView, thumbnail, albumArt,
                    container, title, icon, menu, subtitle);
        }
        // Reached only through a break, so id holds the first missing id in lookup order. For
        // example, if both title and menu are absent, the title id is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
