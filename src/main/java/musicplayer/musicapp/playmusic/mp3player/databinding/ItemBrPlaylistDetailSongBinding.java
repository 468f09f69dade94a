/*
 * Wraps the item_br_playlist_detail_song layout in a holder whose final fields point at its root
 * LinearLayoutCompat and five child views. inflate builds the view tree without attaching it, adds
 * it to the parent only on request, then hands the root to bind. bind looks up each child by id in
 * a fixed order and either returns a fully filled holder or throws NullPointerException naming the
 * first id it could not find. The fields are set once in the constructor and never reassigned.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemBrPlaylistDetailSongBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final AppCompatImageView imageView;

    public final ShapeableImageView artworkView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView durationText;

    /**
     * Stores the references exactly as given, with no null checks; bind is the path that
     * guarantees every field is non-null.
     */
    public ItemBrPlaylistDetailSongBinding(final LinearLayoutCompat rootView,
            final AppCompatImageView imageView, final ShapeableImageView artworkView,
            final AppCompatTextView titleText, final AppCompatTextView subtitleText,
            final AppCompatTextView durationText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.artworkView = artworkView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    /**
     * Lookups run in the order imageView, shape_small_img, textTitle, textSubtitle, tvDuration and
     * stop at the first null. For example, if textTitle and tvDuration are both absent, only
     * textTitle is reported, because the later lookups never run. The root is cast to
     * LinearLayoutCompat only after all five lookups succeed, so a root of another type fails with
     * ClassCastException at that point.
     */
    public static ItemBrPlaylistDetailSongBinding bind(final View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.imageView;
            final AppCompatImageView imageView = (AppCompatImageView) ViewFinder.find(R.id.imageView, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.shape_small_img;
            final ShapeableImageView artworkView = (ShapeableImageView) ViewFinder.find(R.id.shape_small_img, rootView);
            if (artworkView == null) {
                break missingId;
            }

            id = R.id.textTitle;
            final AppCompatTextView titleText = (AppCompatTextView) ViewFinder.find(R.id.textTitle, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            final AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.find(R.id.textSubtitle, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            final AppCompatTextView durationText = (AppCompatTextView) ViewFinder.find(R.id.tvDuration, rootView);
            if (durationText == null) {
                break missingId;
            }

            return new ItemBrPlaylistDetailSongBinding((LinearLayoutCompat) rootView, imageView, artworkView,
                    titleText, subtitleText, durationText);
        }

        // id still holds the value assigned just before the failing lookup; getResourceName turns
        // it into the package:type/entry form, which is appended to the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemBrPlaylistDetailSongBinding inflate(final LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a container; attachToParent
        // is false here because addView would need a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemBrPlaylistDetailSongBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and inflate
        // returns the item root itself rather than the parent; attaching is done separately below.
        final View view = inflater.inflate(R.layout.item_br_playlist_detail_song, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same view object that bind received, typed as the root LinearLayoutCompat.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
