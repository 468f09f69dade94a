/*
 * Binds the executing playlist item: a root ConstraintLayout with a cover image, status icon,
 * BRCircularProgressView, two text views, a divider and a ConnectorLineView. inflate builds the
 * layout and gives it to bind, which looks up seven children in sequence and constructs the
 * binding only if each is present. Its children are those of the executing orphan song item plus
 * the connector line.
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
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.ConnectorLineView;

import views.ViewFinder;

public final class ItemBrExecutingPlaylistBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final ConstraintLayout rootLayout;

    /**
     * Bound from the id artwork_image.
     */
    public final ShapeableImageView coverImage;

    public final AppCompatImageView iconImage;

    public final BRCircularProgressView progressView;

    /**
     * titleText is read from playlist_text and subtitleText from count_text.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final View dividerView;

    /**
     * This is the last child bind resolves, so a layout without connector_line fails only after
     * the six earlier lookups have succeeded.
     */
    public final ConnectorLineView connectorLine;

    public ItemBrExecutingPlaylistBinding(ConstraintLayout rootLayout, ShapeableImageView coverImage, AppCompatImageView iconImage, BRCircularProgressView progressView, AppCompatTextView titleText, AppCompatTextView subtitleText, View dividerView, ConnectorLineView connectorLine) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.progressView = progressView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.connectorLine = connectorLine;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Order: artwork_image, status_icon, progress_view, playlist_text, count_text, line_view,
     * connector_line. viewId names the current lookup. So if count_text is missing, the
     * NullPointerException message ends with that id's resource name, and line_view and
     * connector_line are never searched.
     */
    public static ItemBrExecutingPlaylistBinding bind(View view) {
        int viewId = R.id.artwork_image;
        ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildViewById(viewId, view);
        if (coverImage != null) {
            viewId = R.id.status_icon;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(viewId, view);
            if (iconImage != null) {
                viewId = R.id.progress_view;
                BRCircularProgressView progressView = (BRCircularProgressView) ViewFinder.findChildViewById(viewId, view);
                if (progressView != null) {
                    viewId = R.id.playlist_text;
                    AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                    if (titleText != null) {
                        viewId = R.id.count_text;
                        AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildViewById(viewId, view);
                        if (subtitleText != null) {
                            viewId = R.id.line_view;
                            // No cast is applied here, so the divider can be any View subclass.
                            View dividerView = ViewFinder.findChildViewById(viewId, view);
                            if (dividerView != null) {
                                viewId = R.id.connector_line;
                                // A child with this id that is not a ConnectorLineView throws
                                // ClassCastException before the null check.
                                ConnectorLineView connectorLine = (ConnectorLineView) ViewFinder.findChildViewById(viewId, view);
                                if (connectorLine != null) {
                                    return new ItemBrExecutingPlaylistBinding((ConstraintLayout) view,
                                            coverImage, iconImage, progressView, titleText, subtitleText,
                                            dividerView, connectorLine);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falls through here from any failed lookup; getResourceName turns the numeric id in
        // viewId into its full resource name for the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    public static ItemBrExecutingPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation, so attachToParent true with a null parent
     * throws NullPointerException.
     */
    public static ItemBrExecutingPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_br_executing_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
