package app.db

/** A prepared SQL statement: bind its arguments, then step through its rows. */
interface DbStatement : AutoCloseable {
    fun bindLong(index: Int, value: Long)

    fun bindText(index: Int, value: String)

    fun bindBlob(index: Int, value: ByteArray)

    fun bindNull(index: Int)

    /** Moves to the next row; false when there is none. */
    fun step(): Boolean

    fun getLong(index: Int): Long

    fun getText(index: Int): String

    fun isNull(index: Int): Boolean
}
