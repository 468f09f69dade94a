/*
 * Gives typed access to the albums section of a bio layout: a title text and a RecyclerView list.
 * bind looks up both under an already inflated root, throws naming the first one missing, and
 * otherwise returns a binding holding them with the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewBioAlbumsBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView albumsList;

    public ViewBioAlbumsBinding(@NonNull View rootView,
                                @NonNull TextView titleText,
                                @NonNull RecyclerView albumsList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.albumsList = albumsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBioAlbumsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The title is looked up under albums_title_text, so a layout that uses a different id
            // for its title fails here.
            id = R.id.albums_title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.albums_list;
            RecyclerView albumsList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (albumsList == null) {
                break missingId;
            }

            // The root is stored as a plain View, so bind works with any root type.
            return new ViewBioAlbumsBinding(rootView, titleText, albumsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
