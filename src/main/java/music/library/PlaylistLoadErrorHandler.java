/*
 * Acts as the error handler and the transform for loading playlists through SongRepository. On
 * error, accept prints the stack trace and publishes an empty list to playlistsConsumer. On
 * success, apply fills each playlist's count, paths and cover via MetadataUpdater kind 2.
 */
package music.library;

import app.functional.Transformer;
import app.functional.ValueConsumer;
import strings.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class PlaylistLoadErrorHandler implements Transformer, ValueConsumer {
    public final SongRepository repository;

    public PlaylistLoadErrorHandler(SongRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        error.printStackTrace();
        StringDecoder.decode("", "");
        this.repository.playlistsConsumer.accept(Collections.EMPTY_LIST);
    }

    @Override
    public final Object apply(Object value) {
        // peek changes the playlists in place, and collect is what drives the stream. The updates
        // therefore run for every playlist, and the same objects come back in a new List.
        return (List) ((List) value).stream().peek(new MetadataUpdater(repository, 2)).collect(Collectors.toList());
    }

}
