/*
 * Wraps the item_explore_file_view layout in a holder for its RelativeLayout root, an icon, a name
 * text, a menu image and a detail text. inflate builds the view tree detached, adds it to the
 * parent only when asked, and passes the root to bind. bind resolves the four children by id in a
 * fixed order and returns the holder, or throws NullPointerException with the resource name of the
 * first missing id.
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

public final class ItemExploreFileViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ShapeableImageView iconView;

    public final TextView nameText;

    public final ImageView menuImage;

    public final TextView detailText;

    /**
     * Assigns the five references as given; nothing here rejects null, so only bind guarantees a
     * complete holder.
     */
    public ItemExploreFileViewBinding(final RelativeLayout rootView, final ShapeableImageView iconView,
            final TextView nameText, final ImageView menuImage, final TextView detailText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.menuImage = menuImage;
        this.detailText = detailText;
    }

    /**
     * Lookups go fileImage, fileName, menu_image, fileDetail. For example, a layout lacking
     * menu_image fails on the third lookup, and fileDetail is never searched. The cast of the root
     * to RelativeLayout happens only once all four are found.
     */
    public static ItemExploreFileViewBinding bind(final View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.fileImage;
            final ShapeableImageView iconView = (ShapeableImageView) ViewFinder.find(R.id.fileImage, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.fileName;
            final TextView nameText = (TextView) ViewFinder.find(R.id.fileName, rootView);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.menu_image;
            final ImageView menuImage = (ImageView) ViewFinder.find(R.id.menu_image, rootView);
            if (menuImage == null) {
                break missingId;
            }

            id = R.id.fileDetail;
            final TextView detailText = (TextView) ViewFinder.find(R.id.fileDetail, rootView);
            if (detailText == null) {
                break missingId;
            }

            return new ItemExploreFileViewBinding((RelativeLayout) rootView, iconView, nameText, menuImage, detailText);
        }

        // id is the last id tried, the one whose view was null; its resource name is appended to
        // the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemExploreFileViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The layout is inflated against parent for layout params but not attached; attachment, when
     * requested, is done by addView and needs a non-null parent.
     */
    public static ItemExploreFileViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_explore_file_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the RelativeLayout root that bind was given.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
