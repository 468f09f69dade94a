/*
 * Parses the track-number field of the song editor into an int on editedSong. It then has the
 * fragment compare editedSong with originalSong to refresh its dirty state. Unlike the text
 * watchers, the parse happens before editedSong is checked.
 */
package app.valralix;

import kotlin.text.StringsKt;
import Nb.s_2;

import android.text.Editable;
import android.text.TextWatcher;

import dev.android.player.framework.data.model.Song;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment;

public final class SongTrackNumberWatcher implements TextWatcher {

    public final EditSongFragment editord;

    public SongTrackNumberWatcher(EditSongFragment editSongFragment) {
        this.editord = editSongFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CharSequence text;
        String str;
        Integer track;
        if (editable == null || (text = s_2.c0(editable)) == null || (str = text.toString()) == null) {
            track = null;
        } else {
            // toIntOrNull returns null for non-numeric or out-of-range text: "7" gives 7, while
            // "7a" or "" gives null.
            track = StringsKt.toIntOrNull(str);
        }
        EditSongFragment editSongFragment = this.editord;
        Song song = editSongFragment.editedSong;
        if (song != null) {
            // Null maps to 0, so unparsable text stores track 0.
            song.EditorTrack = track != null ? track.intValue() : 0;
        }
        editSongFragment.updateDirty(editSongFragment.originalSong, editSongFragment.editedSong);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
