/*
 * Mirrors the genre editor's text into the fragment's working Genre name. It then asks the
 * fragment whether the genre now differs from originalGenre, so its dirty state stays current.
 * beforeTextChanged and onTextChanged do nothing.
 */
package app.valralix;

import Nb.s_2;

import android.text.Editable;
import android.text.TextWatcher;

import dev.android.player.framework.data.model.Genre;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditGenreFragment;

public final class GenreNameWatcher implements TextWatcher {

    public final EditGenreFragment editord;

    public GenreNameWatcher(EditGenreFragment editGenreFragment) {
        this.editord = editGenreFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CharSequence text;
        EditGenreFragment editGenreFragment = this.editord;
        Genre genre = editGenreFragment.genre;
        String obj = null;
        if (genre != null) {
            if (editable != null && (text = s_2.c0(editable)) != null) {
                obj = text.toString();
            }
            // A null editable or a null s_2.c0 result stores null here.
            genre.name = obj;
        }
        // Invoked even when genre is null, after the field write.
        editGenreFragment.updateDirty(editGenreFragment.originalGenre, editGenreFragment.genre);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
