package app.driver

import app.db.DbConnection

/** Opens connections to the database file named [open]'s argument. */
interface DatabaseDriver {
    fun open(fileName: String): DbConnection
}
