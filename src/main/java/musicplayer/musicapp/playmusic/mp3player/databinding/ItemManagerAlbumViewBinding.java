/*
 * Binds the item_manager_album_view layout to named fields. inflate builds the tree, and bind
 * finds five children in a fixed order and passes them to the constructor. The constructor stores
 * them under different names: the artist text becomes count, the album text becomes subtitle, the
 * art becomes cover, the overflow image becomes icon and the name text becomes title. The root
 * must be a RelativeLayout.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemManagerAlbumViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Holds the view with id textViewArtist, reached through the constructor's textViewAlbum
     * parameter.
     */
    public final TextView count;

    public final ShapeableImageView cover;

    /**
     * Holds the view with id textViewAlbum, passed in as textViewStatic.
     */
    public final TextView subtitle;

    public final ImageView icon;

    public final TextView title;

    /**
     * Argument order matters: bind passes the views in the order it looks them up, and swapping
     * two TextView parameters would still compile but would put text in the wrong field.
     */
    public ItemManagerAlbumViewBinding(RelativeLayout rootView, TextView textViewAlbum,
            ShapeableImageView imageViewArt, TextView textViewStatic, ImageView imageviewoverflow,
            TextView textViewName) {
        this.rootView = rootView;
        this.count = textViewAlbum;
        this.cover = imageViewArt;
        this.subtitle = textViewStatic;
        this.icon = imageviewoverflow;
        this.title = textViewName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManagerAlbumViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemManagerAlbumViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; attaching after inflation keeps the
        // returned root as the row itself.
        View root = inflater.inflate(R.layout.item_manager_album_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManagerAlbumViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.textViewArtist;
            TextView textViewAlbum = (TextView) ViewFinder.find(id, rootView);
            if (textViewAlbum == null) {
                break missingId;
            }

            id = R.id.imageViewArt;
            ShapeableImageView imageViewArt = (ShapeableImageView) ViewFinder.find(id, rootView);
            if (imageViewArt == null) {
                break missingId;
            }

            // The local names do not match the ids: this textViewStatic local receives
            // textViewAlbum, while the textViewAlbum local above holds textViewArtist.
            id = R.id.textViewAlbum;
            TextView textViewStatic = (TextView) ViewFinder.find(id, rootView);
            if (textViewStatic == null) {
                break missingId;
            }

            id = R.id.imageviewoverflow;
            ImageView imageviewoverflow = (ImageView) ViewFinder.find(id, rootView);
            if (imageviewoverflow == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = (TextView) ViewFinder.find(id, rootView);
            if (textViewName == null) {
                break missingId;
            }

            return new ItemManagerAlbumViewBinding((RelativeLayout) rootView, textViewAlbum,
                    imageViewArt, textViewStatic, imageviewoverflow, textViewName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
