/*
 * Builds, at class load, two Artist column readers (a long column and the artist string column)
 * and a projection array holding their names in the same order. Because the array is copied from
 * the list index by index, projection[i] always matches columns.get(i).
 */
package app.media.query2;

import app.coroutine.IdFieldSetter;
import app.scheduler.util.AbstractSetOperations;
import dispatch.NameFieldSetter;

import dev.android.player.framework.data.model.Artist;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class ArtistProjection {
    public static final List<CursorColumn<Artist>> columns;
    public static final String[] projection;

    static {
        ListBuilder builder = new ListBuilder();
        builder.add(AbstractSetOperations.longColumn("", new IdFieldSetter(4)));
        builder.add(AbstractSetOperations.stringColumn("artist", new NameFieldSetter(1)));
        List<CursorColumn<Artist>> columnList = builder.build();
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
