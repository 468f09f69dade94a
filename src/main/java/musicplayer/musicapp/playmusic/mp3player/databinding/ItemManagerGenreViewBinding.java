/*
 * Binds the item_manager_genre_view layout. inflate creates the tree and passes it to bind. bind
 * looks up the art, album text, overflow and name views by id and stores them as cover, count,
 * icon and title beside the RelativeLayout root. The field names differ from the ids, so code
 * reading count gets the textViewAlbum view.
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

public final class ItemManagerGenreViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ShapeableImageView cover;

    public final TextView count;

    /**
     * Holds the overflow image, id imageviewoverflow.
     */
    public final ImageView icon;

    public final TextView title;

    /**
     * bind passes arguments in lookup order; because two of them are TextView, swapping them
     * compiles yet fills count and title wrongly.
     */
    public ItemManagerGenreViewBinding(RelativeLayout rootView,
            ShapeableImageView imageViewArt, TextView textViewAlbum, ImageView imageviewoverflow,
            TextView textViewName) {
        this.rootView = rootView;
        this.cover = imageViewArt;
        this.count = textViewAlbum;
        this.icon = imageviewoverflow;
        this.title = textViewName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManagerGenreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemManagerGenreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation, so this call returns it; attachToParent true
        // then adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_manager_genre_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManagerGenreViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.imageViewArt;
            ShapeableImageView imageViewArt = (ShapeableImageView) ViewFinder.find(id, rootView);
            if (imageViewArt == null) {
                break missingId;
            }

            id = R.id.textViewAlbum;
            TextView textViewAlbum = (TextView) ViewFinder.find(id, rootView);
            if (textViewAlbum == null) {
                break missingId;
            }

            id = R.id.imageviewoverflow;
            ImageView imageviewoverflow = (ImageView) ViewFinder.find(id, rootView);
            if (imageviewoverflow == null) {
                break missingId;
            }

            // This is the last lookup; a TextView here completes the set before the constructor
            // runs.
            id = R.id.textViewName;
            TextView textViewName = (TextView) ViewFinder.find(id, rootView);
            if (textViewName == null) {
                break missingId;
            }

            return new ItemManagerGenreViewBinding((RelativeLayout) rootView, imageViewArt,
                    textViewAlbum, imageviewoverflow, textViewName);
        }
        // Reached only through a break, when id names a child that was not found; getResourceName
        // gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
