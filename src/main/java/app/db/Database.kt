package app.db

/** The name the copied work-table code gives to an open database connection. */
typealias Database = DbConnection
