/*
 * Wraps the item_hidden_song_view layout in a holder for its LinearLayoutCompat root and five
 * children: an icon, a title, a container frame, an action image and a detail text. inflate builds
 * the view tree detached, optionally adds it to a parent, and passes it to bind. bind resolves the
 * children by id in a fixed order and either returns a full holder or throws NullPointerException
 * naming the first missing id. The menuImage field holds the view found under action_image.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemHiddenSongViewBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final ShapeableImageView iconView;

    public final TextView titleText;

    public final FrameLayout containerLayout;

    public final AppCompatImageView menuImage;

    public final TextView detailText;

    /**
     * References are stored as given with no checks; only bind guarantees that each one is
     * non-null.
     */
    public ItemHiddenSongViewBinding(final LinearLayoutCompat rootView,
            final ShapeableImageView iconView, final TextView titleText,
            final FrameLayout containerLayout, final AppCompatImageView menuImage,
            final TextView detailText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.menuImage = menuImage;
        this.detailText = detailText;
    }

    /**
     * The lookup order is fileImage, fileName, container_layout, action_image, fileDetail. For
     * example, if container_layout is absent, the error names it and neither action_image nor
     * fileDetail is searched.
     */
    public static ItemHiddenSongViewBinding bind(final View rootView) {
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
            final TextView detailText = (TextView) ViewFinder.find(R.id.fileDetail, rootView);
            // The last check is written the other way round: a found detail view returns from
            // inside the block, and a null result falls out of the block to the throw.
            if (detailText != null) {
                return new ItemHiddenSongViewBinding((LinearLayoutCompat) rootView, iconView, titleText, containerLayout, menuImage, detailText);
            }
        }

        // id holds the id of the failed lookup, which for the last step is fileDetail, resolved to
        // its full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemHiddenSongViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The view is inflated detached; if attachToParent is true, parent must be non-null for
     * addView.
     */
    public static ItemHiddenSongViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_hidden_song_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the LinearLayoutCompat root given to bind.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
