/*
 * Acts as both the error handler and the success transform of a directory-loading step on
 * SongRepository. On error, accept prints the stack trace and pushes an empty list to
 * directoriesConsumer, so subscribers still get a result. On success, apply groups the songs, maps
 * each group entry to an element and keeps those with a positive songCount.
 */
package music.library;

import app.functional.Transformer;
import app.functional.ValueConsumer;
import strings.StringDecoder;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class AlbumGroupingHandler implements ValueConsumer, Transformer {
    public final SongRepository repository;

    public AlbumGroupingHandler(SongRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        error.printStackTrace();
        StringDecoder.decode("", "");
        this.repository.directoriesConsumer.accept(Collections.EMPTY_LIST);
    }

    @Override
    public final Object apply(Object value) {
        Collection songs = (List) value;
        // Throws NullPointerException here if repository is null.
        this.repository.getClass();
        // MultiKindFilter kind 0 casts each mapped element to Directory, so the entry mapper must
        // produce Directory objects.
        return (List) ((Map) songs.stream().collect(Collectors.groupingBy(new com.google.common.collect.U_2(2)))).entrySet().stream().map(new com.google.common.collect.I_2(4)).filter(new MultiKindFilter(0)).collect(Collectors.toList());
    }

}
