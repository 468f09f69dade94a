package app.store

import android.content.ContentValues
import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.Closeable

/**
 * The app's database: plain reads and writes on the open helper, and queries that run again
 * whenever one of their tables is written through this helper (or named in [notifyTables]).
 * Writes inside a [newTransaction] notify once the outermost transaction ends successfully.
 */
class DatabaseHelper(
    supportHelper: SupportSQLiteOpenHelper,
    @JvmField val mainThreadScheduler: Scheduler
) {
    @JvmField
    val openHelper: SupportSQLiteOpenHelper = supportHelper

    private val triggers = PublishSubject.create<Set<String>>()
    private val pendingTables = ThreadLocal<MutableSet<String>?>()
    private val depth = ThreadLocal<Int>()
    private val rolledBack = ThreadLocal<Boolean>()

    /** A query that a [createQuery] observable emits; run it to read the current rows. */
    fun interface Query {
        fun run(): Cursor?
    }

    /** Ends the transaction; it is committed only if [markSuccessful] was called before. */
    inner class Transaction : Closeable {
        private var successful = false

        fun markSuccessful() {
            openHelper.writableDatabase.setTransactionSuccessful()
            successful = true
        }

        fun end() {
            val db = openHelper.writableDatabase
            db.endTransaction()
            if (!successful) rolledBack.set(true)
            val level = (depth.get() ?: 1) - 1
            depth.set(level)
            if (level == 0) {
                val tables = pendingTables.get()
                pendingTables.set(null)
                val failed = rolledBack.get() == true
                rolledBack.set(null)
                if (!failed && !tables.isNullOrEmpty() && !db.inTransaction()) sendTableTrigger(tables)
            }
        }

        override fun close() = end()

        fun finish() = end()

        /** The minified names of [markSuccessful] and [end]. */
        fun E0() = markSuccessful()

        fun a() = end()
    }

    fun newTransaction(): Transaction {
        openHelper.writableDatabase.beginTransactionNonExclusive()
        depth.set((depth.get() ?: 0) + 1)
        if (pendingTables.get() == null) pendingTables.set(LinkedHashSet())
        return Transaction()
    }

    fun beginTransaction(): Transaction = newTransaction()

    /** The minified names of [newTransaction] and [update]. */
    fun n(): Transaction = newTransaction()

    fun u(table: String, conflictAlgorithm: Int, values: ContentValues, whereClause: String?, vararg whereArgs: String?): Int =
        update(table, conflictAlgorithm, values, whereClause, *whereArgs)

    fun query(query: SupportSQLiteQuery): Cursor = openHelper.readableDatabase.query(query)

    fun query(sql: String, vararg args: Any?): Cursor =
        openHelper.readableDatabase.query(SimpleSQLiteQuery(sql, args))

    fun rawQuery(sql: String): Cursor = openHelper.readableDatabase.query(sql)

    fun rawQuery(sql: String, vararg args: Any?): Cursor =
        openHelper.readableDatabase.query(SimpleSQLiteQuery(sql, args))

    fun insert(table: String, conflictAlgorithm: Int, values: ContentValues): Long {
        val rowId = openHelper.writableDatabase.insert(table, conflictAlgorithm, values)
        if (rowId != -1L) notifyTables(setOf(table))
        return rowId
    }

    fun update(table: String, conflictAlgorithm: Int, values: ContentValues, whereClause: String?, vararg whereArgs: String?): Int {
        val rows = openHelper.writableDatabase.update(table, conflictAlgorithm, values, whereClause, whereArgs)
        if (rows > 0) notifyTables(setOf(table))
        return rows
    }

    fun delete(table: String, whereClause: String?, vararg whereArgs: String?): Int {
        val rows = openHelper.writableDatabase.delete(table, whereClause, whereArgs)
        if (rows > 0) notifyTables(setOf(table))
        return rows
    }

    /** Emits a [Query] now and again each time one of [tables] changes. */
    fun createQuery(tables: Collection<String>, query: SupportSQLiteQuery): Observable<Query> {
        val watched = tables.toSet()
        val run = Query { this.query(query) }
        return triggers.filter { changed -> changed.any { it in watched } }
            .map { run }
            .startWithItem(run)
    }

    /** [createQuery] on the one table [table]. */
    fun createQuery(table: String, query: SupportSQLiteQuery): Observable<Query> =
        createQuery(listOf(table), query)

    /** [createQuery] on the one table [table] (each run reads the query's rows afresh). */
    fun queryWithDistinct(table: String, query: SupportSQLiteQuery): Observable<Query> =
        createQuery(table, query)

    fun notifyTables(tables: Collection<String>) {
        val pending = pendingTables.get()
        if (pending != null && openHelper.writableDatabase.inTransaction()) {
            pending.addAll(tables)
        } else {
            sendTableTrigger(tables.toSet())
        }
    }

    fun notifyTablesChanged(tables: Collection<String>) = notifyTables(tables)

    private fun sendTableTrigger(tables: Set<String>) {
        triggers.onNext(tables)
    }
}
