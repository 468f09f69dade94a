/*
 * Wraps the item_explore_dir_view layout in a holder for its RelativeLayout root, an icon and two
 * text views. inflate creates the view tree detached, optionally adds it to a parent and then
 * calls bind, which resolves the three children by id and builds the holder. If any child is
 * missing, bind throws NullPointerException carrying the resource name of that id instead of
 * returning a partly filled holder.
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

public final class ItemExploreDirViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ShapeableImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * No checks are made here; callers other than bind must pass non-null views themselves.
     */
    public ItemExploreDirViewBinding(final RelativeLayout rootView, final ShapeableImageView iconView,
            final TextView titleText, final TextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The order fileImage, fileName, fileDetail decides which id is named when several are
     * missing, because the first null ends the block. The root is cast to RelativeLayout only on
     * success.
     */
    public static ItemExploreDirViewBinding bind(final View rootView) {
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

            id = R.id.fileDetail;
            final TextView subtitleText = (TextView) ViewFinder.find(R.id.fileDetail, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            return new ItemExploreDirViewBinding((RelativeLayout) rootView, iconView, titleText, subtitleText);
        }

        // Reached only through a break, so id is the id whose lookup returned null, resolved to
        // its full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemExploreDirViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflation never attaches directly; when attachToParent is true the root is added with
     * addView, so parent must then be non-null.
     */
    public static ItemExploreDirViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_explore_dir_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the RelativeLayout passed to bind.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
