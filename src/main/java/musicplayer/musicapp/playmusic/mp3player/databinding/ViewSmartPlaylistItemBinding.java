/*
 * Binds a smart playlist list item, giving final fields for its checkbox, title, artwork, badge
 * and song count. bind walks six children in a fixed order, each lookup nested inside the previous
 * success, so the first missing child ends the walk and is named in the thrown exception. The
 * first child checked is not kept in the binding.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class ViewSmartPlaylistItemBinding implements ViewBinding {
    public final View root;
    public final CheckBox checkBox;
    public final TextView title;
    public final ImageView artwork;
    public final ImageView badge;
    public final AppCompatTextView count;

    public ViewSmartPlaylistItemBinding(View root, CheckBox checkBox, TextView title,
                                        ImageView artwork, ImageView badge, AppCompatTextView count) {
        this.root = root;
        this.checkBox = checkBox;
        this.title = title;
        this.artwork = artwork;
        this.badge = badge;
        this.count = count;
    }

    public static ViewSmartPlaylistItemBinding bind(View view) {
        int id = R.id.container;
        // The child with id container is cast to MusicShapeableImageView and only tested for
        // presence; no field holds it.
        if ((MusicShapeableImageView) ViewFinder.findChildViewById(R.id.container, view) != null) {
            id = R.id.playlistCheckbox;
            CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(R.id.playlistCheckbox, view);
            if (checkBox != null) {
                id = R.id.playlistTitle;
                TextView title = (TextView) ViewFinder.findChildViewById(R.id.playlistTitle, view);
                if (title != null) {
                    id = R.id.smartArtwork;
                    ImageView artwork = (ImageView) ViewFinder.findChildViewById(R.id.smartArtwork, view);
                    if (artwork != null) {
                        id = R.id.smartBadge;
                        ImageView badge = (ImageView) ViewFinder.findChildViewById(R.id.smartBadge, view);
                        if (badge != null) {
                            id = R.id.songCount;
                            // songCount is cast to AppCompatTextView, and the count field keeps
                            // that narrower type.
                            AppCompatTextView count = (AppCompatTextView) ViewFinder.findChildViewById(R.id.songCount, view);
                            if (count != null) {
                                // Reached only when all six lookups succeed; the root is kept as
                                // the plain View passed in.
                                return new ViewSmartPlaylistItemBinding(view, checkBox, title, artwork, badge,
                                        count);
                            }
                        }
                    }
                }
            }
        }
        // For example, if playlistTitle is absent, id was last set to playlistTitle and the
        // message ends with its resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
