// Stand-in for the driver API of androidx.sqlite 2.5 (SQLiteConnection, SQLiteStatement), which the
// served androidx.sqlite 2.4 lacks. Only the members the app's code calls; nothing implements it here.
package androidx.sqlite

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
}

interface SQLiteStatement : AutoCloseable {
    fun bindText(index: Int, value: String)

    fun step(): Boolean

    fun getText(index: Int): String

    fun getLong(index: Int): Long
}

interface SQLiteDriver {
    fun open(fileName: String): SQLiteConnection
}
