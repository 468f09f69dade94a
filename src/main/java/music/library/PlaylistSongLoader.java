/*
 * Consumer that fills a PlayList's song count, song paths and cover from songs loaded through
 * SongRepository. includeHidden is passed through to the load call.
 */
package music.library;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class PlaylistSongLoader implements Consumer {
    public final SongRepository repository;
    public final boolean includeHidden;

    public PlaylistSongLoader(SongRepository repository, boolean includeHidden) {
        this.repository = repository;
        this.includeHidden = includeHidden;
    }

    @Override
    public final void accept(Object value) {
        PlayList playList = (PlayList) value;
        long playlistId = playList.id;
        SongRepository songRepository = this.repository;
        boolean includeHidden = this.includeHidden;
        List<Song> songs = (List) songRepository.loadPlaylistSongs(playlistId, includeHidden).c(Collections.EMPTY_LIST);
        playList.songCount = songs.size();
        playList.paths = songs.stream().map(new CollectionHelpers(0)).collect(Collectors.toList());
        // An empty playlist gets DEFAULT_COVER and the method returns early. Otherwise the first
        // loaded Song becomes the cover, so the order loadPlaylistSongs returns decides which song
        // that is. For example, songs [x, y] give cover x.
        if (playList.songCount == 0) {
            playList.cover = PlayList.DEFAULT_COVER;
            return;
        }
        playList.cover = songs.get(0);
    }
}
