/*
 * Callable that, when called, returns PlaylistRepository's id lookup for the playlist named
 * PlayList.FAVORITE_NAME.
 */
package music.library;

import app.library.db.PlaylistRepository;
import dev.android.player.framework.data.model.PlayList;

import java.util.concurrent.Callable;

public final class FavoritePlaylistFactory implements Callable {

    @Override
    public final Object call() {
        return PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME);
    }

}
