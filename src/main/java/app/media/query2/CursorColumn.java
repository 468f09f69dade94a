package app.media.query2;

import android.database.Cursor;

import app.core.UnitObject;

public final class CursorColumn<M> {
    public final String name;
    public final Eb.p_2<M, Cursor, UnitObject> reader;

    public CursorColumn(String name, Eb.p_2<? super M, ? super Cursor, UnitObject> reader) {
        this.name = name;
        this.reader = (Eb.p_2<M, Cursor, UnitObject>) reader;
    }
}
