/*
 * Pairs a projection column name with a function taking the model and a Cursor; the constructor
 * narrows the reader's wildcard type by an unchecked cast.
 */
package app.media.query2;

import android.database.Cursor;

public final class CursorColumn<M> {
    public final String name;
    public final kotlin.jvm.functions.Function2<M, Cursor, ?> reader;

    public CursorColumn(String name, kotlin.jvm.functions.Function2<? super M, ? super Cursor, ?> reader) {
        this.name = name;
        this.reader = (kotlin.jvm.functions.Function2<M, Cursor, ?>) reader;
    }
}
