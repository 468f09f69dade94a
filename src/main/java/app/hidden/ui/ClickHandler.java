/*
 * Routes a click to one of two actions, chosen by the type given at construction. The holder and
 * owner are cast to different types depending on that choice. For type 0 the holder is a
 * hidden-folder view holder and the owner is its adapter, and the adapter's folder callback
 * receives the holder's directory. For any other type the holder is a genre header view and the
 * owner is a genres fragment, which starts the list manager screen with its sort status and then
 * logs an event.
 */
package app.hidden.ui;

import android.content.Intent;
import android.view.View;

import app.genre.GenreHeaderView;
import app.genre.GenresFragment;
import app.typeface.SharedHelpers;
import strings.StringDecoder;

import dev.android.player.framework.data.model.Directory;

import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; holder and owner must be of the types that branch casts to,
     * or a ClassCastException is thrown.
     */
    public final int type;

    public final Object holder;
    public final Object owner;

    public ClickHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.holder = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 handles a hidden folder row; any other type opens ListManagerActivity.
        switch (this.type) {
            case 0:
                HiddenFoldersAdapter.FolderViewHolder folderViewHolder = (HiddenFoldersAdapter.FolderViewHolder) this.holder;
                HiddenFoldersAdapter hiddenFoldersAdapter = (HiddenFoldersAdapter) this.owner;
                Directory directory = folderViewHolder.directory;
                // A holder with no bound directory, or an adapter with no callback set, makes the
                // click do nothing.
                if (directory != null) {
                    kotlin.jvm.functions.Function1 function1 = hiddenFoldersAdapter.onFolderClick;
                    if (function1 != null) {
                        function1.invoke(directory);
                    }
                }
                break;
            default:
                GenreHeaderView genreHeaderView = (GenreHeaderView) this.holder;
                GenresFragment genresFragment = (GenresFragment) this.owner;
                // The header view supplies the context for the intent, while the fragment is what
                // starts the activity.
                Intent intent = new Intent(genreHeaderView.getContext(), ListManagerActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), 4);
                // The sort status is read from the fragment at click time, so the opened screen
                // gets whatever sort is current then.
                intent.putExtra(StringDecoder.decode("", ""), genresFragment.sortStatus);
                genresFragment.startActivity(intent);
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                break;
        }
    }
}
