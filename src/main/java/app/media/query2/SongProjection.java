/*
 * Builds, at class load, the ordered list of column readers that populate a Song from a Cursor,
 * and a String array of the same column names for the query projection. Most columns go through
 * the long or string helpers of AbstractSetOperations. Order matters because projection is filled
 * by walking columns, so index i in one names the entry at index i in the other.
 */
package app.media.query2;

import app.binders.DurationSetter;
import app.config2.ConfigOrArtistNameSetter;
import app.coroutine.CollectionCapacity;
import app.coroutine.IdFieldSetter;
import app.player.multi.FieldSetter;
import app.scheduler.util.AbstractSetOperations;
import app.setters.SongIdSetter;
import dispatch.NameFieldSetter;
import dispatch.PathFieldSetter;

import android.os.Build;

import dev.android.player.framework.data.model.Song;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class SongProjection {
    public static final List<CursorColumn<Song>> columns;
    public static final String[] projection;

    static {
        ListBuilder builder = new ListBuilder();
        builder.add(AbstractSetOperations.longColumn("", new SongIdSetter(1)));
        builder.add(AbstractSetOperations.stringColumn("title", new CollectionCapacity(2)));
        builder.add(AbstractSetOperations.stringColumn("_data", new PathFieldSetter(4)));
        builder.add(AbstractSetOperations.longColumn("album_id", new IdFieldSetter(5)));
        builder.add(AbstractSetOperations.stringColumn("album", new NameFieldSetter(2)));
        builder.add(AbstractSetOperations.longColumn("artist_id", new SongArtistIdSetter()));
        builder.add(AbstractSetOperations.stringColumn("artist", new ConfigOrArtistNameSetter(1)));
        // track and duration bypass the helpers: each is built directly as a CursorColumn whose
        // IntColumnBinder receives the column name a second time along with its setter.
        builder.add(new CursorColumn("track", new IntColumnBinder("track", new SongTrackSetter())));
        builder.add(AbstractSetOperations.longColumn("_size", new SongSizeSetter()));
        builder.add(new CursorColumn("duration", new IntColumnBinder("duration", new DurationSetter(1))));
        builder.add(AbstractSetOperations.longColumn("date_added", new SongDateAddedSetter()));
        builder.add(AbstractSetOperations.longColumn("date_modified", new SongDateModifiedSetter()));
        builder.add(AbstractSetOperations.stringColumn("mime_type", new MediaFieldSetter(1)));
        // genre_id and genre join only on SDK 30 and above, giving 15 columns there and 13 below.
        if (Build.VERSION.SDK_INT >= 30) {
            builder.add(AbstractSetOperations.longColumn("genre_id", new FieldSetter(2)));
            builder.add(AbstractSetOperations.stringColumn("genre", new ArtistIdAndGenreSetter(1)));
        }
        List<CursorColumn<Song>> columnList = builder.build();
        columns = columnList;
        // The array is sized from the finished list, so it always matches the SDK-dependent column
        // count.
        String[] names = new String[columnList.size()];
        int i = 0;
        while (i < columnList.size()) {
            names[i] = columnList.get(i).name;
            i++;
        }
        projection = names;
    }
}
