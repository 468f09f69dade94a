package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import h2.a_2;

import musicplayer.musicapp.playmusic.mp3player.R;

import p2.J_2;

public final class ItemBioAlbumsViewBinding implements a_2 {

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

    public static ItemBioAlbumsViewBinding bind(View view) {
        int viewId = R.id.cover_image;
        ShapeableImageView coverImage = (ShapeableImageView) J_2.m(viewId, view);
        if (coverImage != null) {
            viewId = R.id.album_name_text;
            TextView titleText = (TextView) J_2.m(viewId, view);
            if (titleText != null) {
                viewId = R.id.album_info_text;
                TextView subtitleText = (TextView) J_2.m(viewId, view);
                if (subtitleText != null) {
                    return new ItemBioAlbumsViewBinding((RelativeLayout) view, coverImage, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    public static ItemBioAlbumsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBioAlbumsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_bio_albums_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
