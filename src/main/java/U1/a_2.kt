package U1

import Y1.b_2

public abstract class a_2(public val a: Int, public val b: Int) {
    /**
     * Connections that wrap a [b_2] are handed to the [b_2] overload; any other connection
     * type requires this function to be overridden.
     */
    public open fun a(connection: X1.a_2) {
        if (connection is T1.a_2) {
            b(connection.a)
        } else {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
            )
        }
    }

    /**
     * Must be overridden when the migration runs on a [b_2].
     */
    public open fun b(db: b_2) {
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver)" +
                " requires overriding the migrate(SupportSQLiteDatabase) function.",
        )
    }
}
