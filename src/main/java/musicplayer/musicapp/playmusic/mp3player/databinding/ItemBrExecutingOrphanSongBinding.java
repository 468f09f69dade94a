/*
 * Binds the executing orphan song item: a root ConstraintLayout with artwork, a status icon, a
 * BRCircularProgressView, title and subtitle texts and a divider. inflate creates the layout and
 * passes it to bind. bind resolves the six children in order and only then casts the root. The
 * first missing child stops the chain and is named in the thrown NullPointerException.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRCircularProgressView;

import views.ViewFinder;

public final class ItemBrExecutingOrphanSongBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final ConstraintLayout rootLayout;

    public final ShapeableImageView artworkImage;

    /**
     * Taken from the child with id status_icon.
     */
    public final AppCompatImageView iconImage;

    public final BRCircularProgressView progressView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Typed as a plain View and looked up by line_view with no cast, so any view class with that
     * id is accepted.
     */
    public final View dividerView;

    public ItemBrExecutingOrphanSongBinding(ConstraintLayout rootLayout, ShapeableImageView artworkImage, AppCompatImageView iconImage, BRCircularProgressView progressView, AppCompatTextView titleText, AppCompatTextView subtitleText, View dividerView) {
        this.rootLayout = rootLayout;
        this.artworkImage = artworkImage;
        this.iconImage = iconImage;
        this.progressView = progressView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The nested ifs form a chain in which each lookup runs only after the previous one succeeded.
     * viewId records the id being attempted. For example, a layout lacking progress_view produces
     * a message ending in its resource name, and title_text, subtitle_text and line_view are not
     * searched.
     */
    public static ItemBrExecutingOrphanSongBinding bind(View view) {
        int viewId = R.id.artwork_image;
        ShapeableImageView artworkImage = (ShapeableImageView) ViewFinder.findChildViewById(viewId, view);
        if (artworkImage != null) {
            viewId = R.id.status_icon;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(viewId, view);
            if (iconImage != null) {
                viewId = R.id.progress_view;
                // BRCircularProgressView is a custom class; a child with this id of any other
                // class fails the cast with ClassCastException.
                BRCircularProgressView progressView = (BRCircularProgressView) ViewFinder.findChildViewById(viewId, view);
                if (progressView != null) {
                    viewId = R.id.title_text;
                    AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                    if (titleText != null) {
                        viewId = R.id.subtitle_text;
                        AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                        if (subtitleText != null) {
                            viewId = R.id.line_view;
                            View dividerView = ViewFinder.findChildViewById(viewId, view);
                            if (dividerView != null) {
                                return new ItemBrExecutingOrphanSongBinding((ConstraintLayout) view,
                                        artworkImage, iconImage, progressView, titleText, subtitleText,
                                        dividerView);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the message is the StringDecoder.decode
        // result followed by the missing id's resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    public static ItemBrExecutingOrphanSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBrExecutingOrphanSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_br_executing_orphan_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
