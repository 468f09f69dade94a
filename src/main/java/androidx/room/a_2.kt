package androidx.room

import android.database.sqlite.SQLiteDatabase

/** Minified Room internals under the names the app's kind-switch code calls. */
class a_2 {
    /** Opens a database file by name; ":memory:" opens one that lives in memory only. */
    class a_3 {
        fun open(name: String): SQLiteDatabase =
            if (name == ":memory:") SQLiteDatabase.create(null) else SQLiteDatabase.openOrCreateDatabase(name, null)
    }
}
