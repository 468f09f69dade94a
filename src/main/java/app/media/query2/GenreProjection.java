/*
 * Builds, at class load, two Genre column readers (a long column and the name string column), then
 * copies their names in order into projection. Both structures therefore share indices.
 */
package app.media.query2;

import app.player.multi.ValueSetter;
import app.scheduler.util.AbstractSetOperations;

import dev.android.player.framework.data.model.Genre;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class GenreProjection {
    public static final List<CursorColumn<Genre>> columns;
    public static final String[] projection;

    static {
        ListBuilder builder = new ListBuilder();
        builder.add(AbstractSetOperations.longColumn("", new GenreIdSetter()));
        builder.add(AbstractSetOperations.stringColumn("name", new ValueSetter(1)));
        List<CursorColumn<Genre>> columnList = builder.build();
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
