/*
 * When called, reports a usage event if the dialog's current name equals NAME_ALL or
 * NAME_FAVORITE. It then adds the dialog's initialNames list to the playlist through
 * PlaylistRepository.addSongs and returns that call's result.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import dorvelio.UsageReporter;
import app.library.db.PlaylistRepository;
import strings.StringDecoder;

public final class PlaylistTrackTask implements Callable {
    public final CreatePlaylistDialog2 fragment;
    public final long playlistId;

    public PlaylistTrackTask(CreatePlaylistDialog2 createPlaylistDialog2, long playlistId) {
        this.fragment = createPlaylistDialog2;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        CreatePlaylistDialog2.COMPANION.getClass();
        CreatePlaylistDialog2 createPlaylistDialog2 = this.fragment;
        // TextUtils.equals accepts nulls, so a null current name matches neither constant unless
        // that constant is also null.
        if (TextUtils.equals(createPlaylistDialog2.getCurrentName(), CreatePlaylistDialog2.NAME_ALL) || TextUtils.equals(createPlaylistDialog2.getCurrentName(), CreatePlaylistDialog2.NAME_FAVORITE)) {
            UsageReporter.reportUsage(StringDecoder.decode("", ""), null);
        }
        // The dialog's own list is passed on, not a copy.
        ArrayList initialNames = createPlaylistDialog2.initialNames;
        return PlaylistRepository.addSongs(this.playlistId, initialNames);
    }
}
