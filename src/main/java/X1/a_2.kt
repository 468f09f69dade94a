package X1

/**
 * The minified name of androidx.sqlite's SQLiteConnection (driver API of sqlite 2.5, which the
 * WorkManager copy's queries use): [U0] prepares a statement.
 */
interface a_2 {
    fun U0(sql: String): Statement

    /** A prepared statement: [z] binds a text argument, [S0] steps to the next row, [B0] reads a text column. */
    interface Statement : AutoCloseable {
        fun z(index: Int, value: String)

        fun S0(): Boolean

        fun B0(index: Int): String
    }
}
