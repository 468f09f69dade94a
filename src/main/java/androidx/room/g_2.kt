package androidx.room

/** Holds the database [a] that a lazily checked condition of the Room code reads. */
class g_2(@JvmField val a: RoomDatabase)

/** Whether the database is open. */
fun RoomDatabase.j(): Boolean = isOpen

/** Whether the current thread is in a transaction of the database. */
fun RoomDatabase.m(): Boolean = inTransaction()
