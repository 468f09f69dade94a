// Stand-in for the minified RoomDatabase.Builder of Room 2.7 as the app's copied Room code sets it:
// [g] the SQLite driver the database is to open (the served Room 2.6 has no driver API).
package androidx.room;

public class n_2 {
    public androidx.sqlite.SQLiteDriver g;
}
