package app.db

/** An open connection to a SQLite database that prepares statements. */
interface DbConnection : AutoCloseable {
    fun prepare(sql: String): DbStatement
}
