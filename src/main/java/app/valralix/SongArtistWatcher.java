/*
 * Copies the artist field of the song editor into the fragment's editedSong. It then has the
 * fragment compare editedSong with originalSong to refresh its dirty state. Only afterTextChanged
 * is implemented.
 */
package app.valralix;

import Nb.s_2;

import android.text.Editable;
import android.text.TextWatcher;

import dev.android.player.framework.data.model.Song;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment;

public final class SongArtistWatcher implements TextWatcher {

    /**
     * Fragment that provides editedSong, originalSong and updateDirty.
     */
    public final EditSongFragment editord;

    public SongArtistWatcher(EditSongFragment editSongFragment) {
        this.editord = editSongFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CharSequence text;
        EditSongFragment editSongFragment = this.editord;
        Song song = editSongFragment.editedSong;
        String obj = null;
        if (song != null) {
            if (editable != null && (text = s_2.c0(editable)) != null) {
                obj = text.toString();
            }
            // A null editable or a null s_2.c0 result sets artistName to null.
            song.artistName = obj;
        }
        // Runs after every edit, including when editedSong is null.
        editSongFragment.updateDirty(editSongFragment.originalSong, editSongFragment.editedSong);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
