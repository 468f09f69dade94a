/*
 * Binds the bio album item: a root RelativeLayout with a shapeable cover image and two text views.
 * inflate hands the new layout to bind. bind finds cover_image, album_name_text and
 * album_info_text in that order and, if any is missing, throws, naming the first absent id.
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

public final class ItemBioAlbumsViewBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final RelativeLayout rootLayout;

    public final ShapeableImageView coverImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public ItemBioAlbumsViewBinding(RelativeLayout rootLayout, ShapeableImageView coverImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Each successful lookup advances viewId. If cover_image is found but album_name_text is not,
     * the throw uses R.id.album_name_text and album_info_text is never searched.
     */
    public static ItemBioAlbumsViewBinding bind(View view) {
        int viewId = R.id.cover_image;
        ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildViewById(viewId, view);
        if (coverImage != null) {
            viewId = R.id.album_name_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(viewId, view);
            if (titleText != null) {
                viewId = R.id.album_info_text;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(viewId, view);
                if (subtitleText != null) {
                    // The root is cast to RelativeLayout only after all three children are found,
                    // so a missing child is reported before a wrong root type.
                    return new ItemBioAlbumsViewBinding((RelativeLayout) view, coverImage, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    public static ItemBioAlbumsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent for the addView call.
     */
    public static ItemBioAlbumsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_bio_albums_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
