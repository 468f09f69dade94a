package app.sqlite

/** The app's queries are androidx.sqlite queries: a SQL text with the arguments it binds. */
typealias SupportDatabaseHolder = androidx.sqlite.db.SupportSQLiteQuery

typealias SupportSQLiteProgram = androidx.sqlite.db.SupportSQLiteProgram
