/*
 * Copies the artist text typed in the album editor into the fragment's working Album, then has the
 * fragment compare it with the original album to update its dirty state. Only afterTextChanged
 * does work.
 */
package app.valralix;

import Nb.s_2;

import android.text.Editable;
import android.text.TextWatcher;

import dev.android.player.framework.data.model.Album;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditAlbumFragment;

public final class AlbumArtistWatcher implements TextWatcher {

    public final EditAlbumFragment editord;

    public AlbumArtistWatcher(EditAlbumFragment editAlbumFragment) {
        this.editord = editAlbumFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CharSequence text;
        EditAlbumFragment editAlbumFragment = this.editord;
        Album album = editAlbumFragment.album;
        String obj = null;
        if (album != null) {
            if (editable != null && (text = s_2.c0(editable)) != null) {
                obj = text.toString();
            }
            // A null editable or a null result from s_2.c0 stores null here, not the previous
            // artist.
            album.artistName = obj;
        }
        // Called even when album is null, so the fragment rechecks dirtiness after every edit.
        editAlbumFragment.updateDirty(editAlbumFragment.originalAlbum, editAlbumFragment.album);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
