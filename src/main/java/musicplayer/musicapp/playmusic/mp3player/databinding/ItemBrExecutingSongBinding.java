/*
 * Binds the executing song item: a root ConstraintLayout containing an inner ConstraintLayout, a
 * cover image, a status icon, a BRCircularProgressView, two text views, two divider views and two
 * ConnectorLineViews. inflate creates the layout and passes it to bind, which resolves the ten
 * children in a fixed order and builds the binding only if every one is found. Compared with the
 * executing playlist item, it adds the inner layout and a second divider and connector line.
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

public final class ItemBrExecutingSongBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the child with id restore_item_layout; it is separate from rootLayout, which is
     * the inflated root itself.
     */
    public final ConstraintLayout contentLayout;

    /**
     * coverImage comes from artwork_image, titleText from title_text and subtitleText from
     * subtitle_text.
     */
    public final ShapeableImageView coverImage;

    public final AppCompatImageView iconImage;

    public final BRCircularProgressView progressView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * dividerView and secondDividerView are read from line_view and line_view2 without any cast.
     */
    public final View dividerView;

    public final View secondDividerView;

    /**
     * connectorLine and secondConnectorLine come from connector_line and connector_line2, the last
     * two lookups in bind.
     */
    public final ConnectorLineView connectorLine;

    public final ConnectorLineView secondConnectorLine;

    public ItemBrExecutingSongBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, ShapeableImageView coverImage, AppCompatImageView iconImage, BRCircularProgressView progressView, AppCompatTextView titleText, AppCompatTextView subtitleText, View dividerView, View secondDividerView, ConnectorLineView connectorLine, ConnectorLineView secondConnectorLine) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.progressView = progressView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.secondDividerView = secondDividerView;
        this.connectorLine = connectorLine;
        this.secondConnectorLine = secondConnectorLine;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Ten nested lookups, with viewId set before each one, so the throw reports exactly the first
     * id that returned null. Example: if all lookups up to line_view succeed but line_view2 is
     * absent, viewId is R.id.line_view2. The message then ends with its resource name and neither
     * connector line is searched.
     */
    public static ItemBrExecutingSongBinding bind(View view) {
        int viewId = R.id.restore_item_layout;
        // The inner layout is looked up first; if it is missing, no other child is searched.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(viewId, view);
        if (contentLayout != null) {
            viewId = R.id.artwork_image;
            ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildViewById(viewId, view);
            if (coverImage != null) {
                viewId = R.id.status_icon;
                AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(viewId, view);
                if (iconImage != null) {
                    viewId = R.id.progress_view;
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
                                    viewId = R.id.line_view2;
                                    View secondDividerView = ViewFinder.findChildViewById(viewId, view);
                                    if (secondDividerView != null) {
                                        viewId = R.id.connector_line;
                                        ConnectorLineView connectorLine = (ConnectorLineView) ViewFinder.findChildViewById(viewId, view);
                                        if (connectorLine != null) {
                                            viewId = R.id.connector_line2;
                                            ConnectorLineView secondConnectorLine = (ConnectorLineView) ViewFinder.findChildViewById(viewId, view);
                                            if (secondConnectorLine != null) {
                                                // The root is cast to ConstraintLayout only here,
                                                // after all ten children exist, so a wrong root
                                                // class surfaces as ClassCastException at this
                                                // point.
                                                return new ItemBrExecutingSongBinding((ConstraintLayout) view,
                                                        contentLayout, coverImage, iconImage, progressView,
                                                        titleText, subtitleText, dividerView,
                                                        secondDividerView, connectorLine,
                                                        secondConnectorLine);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any null lookup; the message is the StringDecoder.decode result followed by
        // the missing id's resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    public static ItemBrExecutingSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBrExecutingSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout parameters during inflation. addView then attaches the
        // row, so attachToParent true needs a non-null parent.
        var root = inflater.inflate(R.layout.item_br_executing_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
