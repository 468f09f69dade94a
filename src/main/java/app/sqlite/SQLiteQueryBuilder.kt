/*
 * Assembles a SELECT statement from the table name and the optional fields that callers set, then
 * pairs it with selectionArgs in a SimpleSQLiteQuery. Clauses are appended in a fixed order:
 * DISTINCT, columns, FROM, WHERE, ORDER BY, LIMIT. Null or empty fields are left out, and all
 * fields are appended as given, without quoting.
 */
package app.sqlite

import java.util.regex.Pattern

/**
 * 按表名、列、条件、排序与 LIMIT 拼接 SELECT 语句。
 */
class SQLiteQueryBuilder(
    @JvmField val table: String
) {
    @JvmField
    var distinct = false
    @JvmField
    var columns: Array<String>? = null
    @JvmField
    var selection: String? = null
    @JvmField
    var selectionArgs: Array<Any?>? = null
    @JvmField
    var orderBy: String? = null
    @JvmField
    var limit: String? = null

    fun build(): SimpleSQLiteQuery {
        val sql = buildString(120) {
            append("SELECT ")
            if (distinct) {
                append("DISTINCT ")
            }
            
            // Columns are joined with ", ". With none set, for example for table "songs", the
            // result begins "SELECT * FROM songs".
            if (!columns.isNullOrEmpty()) {
                columns!!.forEachIndexed { index, col ->
                    if (index > 0) append(", ")
                    append(col)
                }
                append(' ')
            } else {
                append("* ")
            }
            append("FROM ")
            append(table)
            
            if (!selection.isNullOrEmpty()) {
                append(" WHERE ")
                append(selection)
            }
            
            if (!orderBy.isNullOrEmpty()) {
                append(" ORDER BY ")
                append(orderBy)
            }
            
            if (!limit.isNullOrEmpty()) {
                append(" LIMIT ")
                append(limit)
            }
        }
        // selectionArgs are not checked against the placeholders in selection; they are bound
        // later by position.
        return SimpleSQLiteQuery(sql, selectionArgs)
    }

    // 非空的 LIMIT 必须符合格式，否则抛出异常
    fun setLimit(limit: String) {
        val matches = LIMIT_PATTERN.matcher(limit).matches()
        // An empty string is accepted, which makes build omit the LIMIT clause.
        if (limit.isEmpty() || matches) {
            this.limit = limit
        } else {
            throw IllegalArgumentException("invalid LIMIT clauses:$limit")
        }
    }

    fun setSelection(selection: String?, selectionArgs: Array<Any?>?) {
        this.selection = selection
        this.selectionArgs = selectionArgs
    }

    companion object {
        @JvmField
        val LIMIT_PATTERN: Pattern = Pattern.compile("")

        @JvmStatic
        fun create(table: String): SQLiteQueryBuilder = SQLiteQueryBuilder(table)
    }
}
