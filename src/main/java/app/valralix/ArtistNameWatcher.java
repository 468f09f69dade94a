/*
 * Keeps the artist editor's working Artist name in step with its text field. After each edit it
 * asks the fragment to compare the working and original artists and update its dirty state. Only
 * afterTextChanged acts.
 */
package app.valralix;

import Nb.s_2;

import android.text.Editable;
import android.text.TextWatcher;

import dev.android.player.framework.data.model.Artist;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditArtistFragment;

public final class ArtistNameWatcher implements TextWatcher {

    public final EditArtistFragment editord;

    public ArtistNameWatcher(EditArtistFragment editArtistFragment) {
        this.editord = editArtistFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CharSequence text;
        EditArtistFragment editArtistFragment = this.editord;
        Artist artist = editArtistFragment.artist;
        String obj = null;
        if (artist != null) {
            if (editable != null && (text = s_2.c0(editable)) != null) {
                obj = text.toString();
            }
            // If the editable or the s_2.c0 result is null, the name becomes null instead of
            // keeping the old value.
            artist.name = obj;
        }
        // Called whether or not artist is null.
        editArtistFragment.updateDirty(editArtistFragment.originalArtist, editArtistFragment.artist);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
