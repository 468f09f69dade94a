// Stand-in for the minified SQLiteEventStore of Google's datatransport runtime, as the app's copied
// event-loading code reads it: [d] the store's limits, v() the events of one context.
package W3;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public abstract class k {
    public Config d;

    /** Up to [limit] stored events of [context], oldest first. */
    public abstract ArrayList<Object> v(SQLiteDatabase db, P3.j_2 context, int limit);

    /** The store's limits: c() how many events one load takes. */
    public abstract static class Config {
        public abstract int c();
    }

    /** A step run on the store's database. */
    public interface a_2 {
        Object apply(Object value);
    }

    /** One name-value pair of an event's metadata. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String name, String value) {
            this.a = name;
            this.b = value;
        }
    }
}
