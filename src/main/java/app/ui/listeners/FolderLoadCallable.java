/*
 * Callable that, when run, looks up the playlist id of the given PlaylistSongsFragment and returns
 * PlaylistRepository.getPlaylist for it, with the activity as context.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentActivity;

import app.library.db.PlaylistRepository;

import java.util.concurrent.Callable;

import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment;

public final class FolderLoadCallable implements Callable {
    public final FragmentActivity activity;
    public final PlaylistSongsFragment manager;

    public FolderLoadCallable(FragmentActivity activity, PlaylistSongsFragment manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final Object call() {
        PlaylistSongsFragment.Companion companion = PlaylistSongsFragment.Companion;
        // The id is read at call time, not at construction, so it reflects the fragment's state
        // when the work runs.
        long playlistId = manager.getPlaylistId();
        return PlaylistRepository.getPlaylist(activity, playlistId);
    }
}
