/*
 * Consumer that fills in derived fields on each element it sees, often from a stream peek; kind
 * picks the field. Kind 0 sets a Song's recent time from a map of id to Long. Kind 1 sets an
 * Album's cover from a map of id to String. Any other kind fills a PlayList's song count, paths
 * and cover from the SongRepository source.
 */
package music.library;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class MetadataUpdater implements Consumer {
    public final int kind;
    public final Object source;

    public MetadataUpdater(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                Map recentMap = (Map) source;
                Song song = (Song) value;
                Long time = (Long) recentMap.get(song.id);
                // A song missing from the map gets 0 rather than null. It therefore sorts after
                // any song with a positive time under RecentDescComparator.
                song.recent = time == null ? 0L : time;
                return;
            }
            case 1: {
                Map coverMap = (Map) source;
                Album album = (Album) value;
                album.cover = (String) coverMap.get(album.id);
                return;
            }
            default: {
                SongRepository repository = (SongRepository) source;
                PlayList playlist = (PlayList) value;
                repository.getClass();
                // Loads the songs of each playlist passed in, one repository call per playlist,
                // before any of its fields are set.
                List songs = (List) repository.getPlaylistSongs(playlist.id);
                playlist.songCount = songs.size();
                playlist.paths = (List<String>) songs.stream().map(s -> ((Song) s).path).collect(Collectors.toList());
                // An empty playlist gets DEFAULT_COVER. Otherwise the first Song object itself is
                // stored as the cover; for example, songs [a, b] give cover a.
                if (playlist.songCount == 0) {
                    playlist.cover = PlayList.DEFAULT_COVER;
                } else {
                    playlist.cover = (Song) songs.get(0);
                }
            }
        }
    }
}
