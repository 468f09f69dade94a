/*
 * Binds one playlist row of the backup selector: a root LinearLayoutCompat with a checkbox,
 * artwork and icon images, an inner layout and three text views. inflate creates the row and
 * passes it to bind. bind resolves the seven children in a fixed order and builds the binding only
 * when every one is present; otherwise it throws, naming the first missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemBackupSelectorPlaylistBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final LinearLayoutCompat rootLayout;

    public final AppCompatCheckBox checkBox;

    public final ImageView artworkImage;

    public final AppCompatImageView iconImage;

    /**
     * Filled from the child with id root_layout, not from the row root itself, which is held in
     * rootLayout.
     */
    public final LinearLayoutCompat contentLayout;

    /**
     * titleText, subtitleText and durationText come from the ids name_text, playlist_text and
     * count_text respectively.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView durationText;

    public ItemBackupSelectorPlaylistBinding(LinearLayoutCompat rootLayout, AppCompatCheckBox checkBox, ImageView artworkImage, AppCompatImageView iconImage, LinearLayoutCompat contentLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView durationText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.artworkImage = artworkImage;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * viewId is reassigned before each lookup, so it still holds the missing child's id when the
     * nested ifs fall through to the throw. Example: check_box, artwork_image and icon_image are
     * found but root_layout is not; viewId is then R.id.root_layout and the exception message
     * names that resource.
     */
    public static ItemBackupSelectorPlaylistBinding bind(View view) {
        int viewId = R.id.check_box;
        // A child found under this id but of another class fails the cast with ClassCastException,
        // not the NullPointerException below.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewFinder.findChildViewById(viewId, view);
        if (checkBox != null) {
            viewId = R.id.artwork_image;
            ImageView artworkImage = (ImageView) ViewFinder.findChildViewById(viewId, view);
            if (artworkImage != null) {
                viewId = R.id.icon_image;
                AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(viewId, view);
                if (iconImage != null) {
                    viewId = R.id.root_layout;
                    LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(viewId, view);
                    if (contentLayout != null) {
                        viewId = R.id.name_text;
                        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                        if (titleText != null) {
                            viewId = R.id.playlist_text;
                            AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                            if (subtitleText != null) {
                                viewId = R.id.count_text;
                                AppCompatTextView durationText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                                if (durationText != null) {
                                    return new ItemBackupSelectorPlaylistBinding((LinearLayoutCompat) view,
                                            checkBox, artworkImage, iconImage, contentLayout, titleText,
                                            subtitleText, durationText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message from StringDecoder.decode is
        // joined with the full resource name of the missing id.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    public static ItemBackupSelectorPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must not be null, because addView is called on it
     * directly.
     */
    public static ItemBackupSelectorPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_backup_selector_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
