/*
 * Binds one song row of the backup selector: a root LinearLayoutCompat with a checkbox, an artwork
 * image and four text views. inflate builds the row from its layout and passes it to bind. bind
 * resolves the six children one after another and returns a binding only when each is found;
 * otherwise it throws, naming the first missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemBackupSelectorSongBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final LinearLayoutCompat rootLayout;

    public final AppCompatCheckBox checkBox;

    public final ImageView artworkImage;

    public final AppCompatTextView titleText;

    /**
     * artistText is bound to the id name_text and durationText to subtitle_text; titleText and
     * albumText use title_text and album_text.
     */
    public final AppCompatTextView artistText;

    public final AppCompatTextView albumText;

    public final AppCompatTextView durationText;

    public ItemBackupSelectorSongBinding(LinearLayoutCompat rootLayout, AppCompatCheckBox checkBox, ImageView artworkImage, AppCompatTextView titleText, AppCompatTextView artistText, AppCompatTextView albumText, AppCompatTextView durationText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.artworkImage = artworkImage;
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.durationText = durationText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in a fixed order: check_box, artwork_image, title_text, name_text, album_text,
     * subtitle_text. viewId holds the id of the current lookup. So if name_text is missing after
     * the first three succeed, the exception carries the resource name for name_text and later ids
     * are never looked up.
     */
    public static ItemBackupSelectorSongBinding bind(View view) {
        int viewId = R.id.check_box;
        // A child of the wrong class throws ClassCastException here rather than
        // NullPointerException.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewFinder.findChildViewById(viewId, view);
        if (checkBox != null) {
            viewId = R.id.artwork_image;
            ImageView artworkImage = (ImageView) ViewFinder.findChildViewById(viewId, view);
            if (artworkImage != null) {
                viewId = R.id.title_text;
                AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                if (titleText != null) {
                    viewId = R.id.name_text;
                    AppCompatTextView artistText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                    if (artistText != null) {
                        viewId = R.id.album_text;
                        AppCompatTextView albumText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                        if (albumText != null) {
                            viewId = R.id.subtitle_text;
                            AppCompatTextView durationText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                            if (durationText != null) {
                                // The root cast assumes the layout root is a LinearLayoutCompat;
                                // any other class fails with ClassCastException.
                                return new ItemBackupSelectorSongBinding((LinearLayoutCompat) view,
                                        checkBox, artworkImage, titleText, artistText, albumText,
                                        durationText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    public static ItemBackupSelectorSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is given the parent only for layout parameters. Attachment happens through
     * addView, which needs a non-null parent when attachToParent is true.
     */
    public static ItemBackupSelectorSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_backup_selector_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
