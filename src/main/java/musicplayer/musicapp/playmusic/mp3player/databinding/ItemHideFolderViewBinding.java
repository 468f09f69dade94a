/*
 * Wraps the item_hide_folder_view layout in a holder for its RelativeLayout root and five
 * children: an icon, a title, a container frame, an action image and a count text. inflate creates
 * the view tree detached, adds it to a parent when asked, and calls bind. bind resolves the
 * children by id and returns the holder, or throws NullPointerException naming the first id not
 * found. It uses the same child ids and order as the hidden song binding, but its root is a
 * RelativeLayout.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemHideFolderViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ShapeableImageView iconView;

    public final TextView titleText;

    public final FrameLayout containerLayout;

    public final AppCompatImageView menuImage;

    public final TextView countText;

    /**
     * Stores the six references unchanged; null is not rejected here.
     */
    public ItemHideFolderViewBinding(final RelativeLayout rootView,
            final ShapeableImageView iconView, final TextView titleText,
            final FrameLayout containerLayout, final AppCompatImageView menuImage,
            final TextView countText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.menuImage = menuImage;
        this.countText = countText;
    }

    /**
     * The ids are checked in the order fileImage, fileName, container_layout, action_image,
     * fileDetail, and the first null ends the block. For example, if only fileDetail is missing,
     * all four earlier lookups succeed and fileDetail is reported.
     */
    public static ItemHideFolderViewBinding bind(final View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.fileImage;
            final ShapeableImageView iconView = (ShapeableImageView) ViewFinder.find(R.id.fileImage, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.fileName;
            final TextView titleText = (TextView) ViewFinder.find(R.id.fileName, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.container_layout;
            final FrameLayout containerLayout = (FrameLayout) ViewFinder.find(R.id.container_layout, rootView);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.action_image;
            final AppCompatImageView menuImage = (AppCompatImageView) ViewFinder.find(R.id.action_image, rootView);
            if (menuImage == null) {
                break missingId;
            }

            id = R.id.fileDetail;
            final TextView countText = (TextView) ViewFinder.find(R.id.fileDetail, rootView);
            // On success the method returns from inside the labeled block; a null count view falls
            // out of the block to the throw.
            if (countText != null) {
                return new ItemHideFolderViewBinding((RelativeLayout) rootView, iconView, titleText, containerLayout, menuImage, countText);
            }
        }

        // id is the last id assigned, which is the one whose lookup failed, turned into its
        // resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemHideFolderViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is attached by addView
     * after inflation.
     */
    public static ItemHideFolderViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_hide_folder_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
