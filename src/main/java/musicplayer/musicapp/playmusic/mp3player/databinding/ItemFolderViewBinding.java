/*
 * Wraps the item_folder_view layout in a holder for its RelativeLayout root and three children.
 * inflate builds the view tree detached, optionally adds it to the parent, and then calls bind.
 * bind checks four ids in a fixed order and throws NullPointerException naming the first one
 * missing. The iconView field holds the view found under menu_image, and nameText holds the view
 * found under folderName.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemFolderViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView iconView;

    public final TextView nameText;

    public final TextView countText;

    /**
     * The image view comes first and the root second, unlike the field order, so callers must pass
     * the arguments in exactly this order.
     */
    public ItemFolderViewBinding(final ImageView iconView,
            final RelativeLayout rootView, final TextView nameText,
            final TextView countText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.countText = countText;
    }

    /**
     * Lookups run fileImage, menu_image, folderName, fileDetail, and the first null ends the
     * block. For example, if folderName is absent, the message names folderName even if fileDetail
     * is also missing.
     */
    public static ItemFolderViewBinding bind(final View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // The file image is required by the layout but not kept in the binding.
            id = R.id.fileImage;
            if ((ShapeableImageView) ViewFinder.find(R.id.fileImage, rootView) == null) {
                break missingId;
            }

            id = R.id.menu_image;
            final ImageView iconView = (ImageView) ViewFinder.find(R.id.menu_image, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.folderName;
            final TextView nameText = (TextView) ViewFinder.find(R.id.folderName, rootView);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.fileDetail;
            final TextView countText = (TextView) ViewFinder.find(R.id.fileDetail, rootView);
            if (countText == null) {
                break missingId;
            }

            // The argument order matches the constructor: icon, root cast to RelativeLayout, name,
            // count.
            return new ItemFolderViewBinding(iconView, (RelativeLayout) rootView, nameText, countText);
        }

        // id holds the id of the lookup that failed, turned into its full resource name for the
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemFolderViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is added through
     * addView after inflation.
     */
    public static ItemFolderViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_folder_view, parent, false);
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
