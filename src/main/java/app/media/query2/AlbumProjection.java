/*
 * Builds, once at class load, the ordered column readers that fill an Album from a Cursor, and a
 * parallel String array of their names for use as a query projection. Four columns are always
 * present. Index i of projection always names the entry at index i of columns, because the array
 * is filled by walking the list in order.
 */
package app.media.query2;

import app.coroutine.CollectionCapacity;
import app.player.multi.FieldSetter;
import app.scheduler.util.AbstractSetOperations;
import dispatch.PathFieldSetter;

import android.os.Build;

import dev.android.player.framework.data.model.Album;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class AlbumProjection {
    public static final List<CursorColumn<Album>> columns;
    public static final String[] projection;

    static {
        ListBuilder builder = new ListBuilder();
        builder.add(AbstractSetOperations.longColumn("", new MediaFieldSetter(0)));
        builder.add(AbstractSetOperations.stringColumn("album", new FieldSetter(1)));
        builder.add(AbstractSetOperations.longColumn("artist_id", new ArtistIdAndGenreSetter(0)));
        builder.add(AbstractSetOperations.stringColumn("artist", new CollectionCapacity(1)));
        // album_art joins only on SDK 28 and below, so the projection holds 5 names there and 4 on
        // newer releases.
        if (Build.VERSION.SDK_INT <= 28) {
            builder.add(AbstractSetOperations.stringColumn("album_art", new PathFieldSetter(3)));
        }
        List<CursorColumn<Album>> columnList = builder.build();
        columns = columnList;
        String[] names = new String[columnList.size()];
        int i = 0;
        while (i < columnList.size()) {
            names[i] = columnList.get(i).name;
            i++;
        }
        projection = names;
    }
}
