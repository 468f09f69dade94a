/*
 * Holds a finished SQL string and its positional arguments and exposes them through
 * SupportDatabaseHolder. bindTo hands the arguments to ArgBinder, which binds each one to a
 * program by its type. argCount is 0 when there are no arguments.
 */
package app.sqlite

/**
 * 简单查询：封装 SQL 语句及其绑定参数。
 */
class SimpleSQLiteQuery(
    @JvmField val query: String,
    @JvmField val bindArgs: Array<Any?>?
) : SupportDatabaseHolder {

    override val sql: String
        get() = query

    override val argCount: Int
        get() = bindArgs?.size ?: 0

    override fun bindTo(program: SupportSQLiteProgram) {
        ArgBinder.bind(program, bindArgs)
    }

    object ArgBinder {
        @JvmStatic
        fun bind(program: SupportSQLiteProgram, args: Array<Any?>?) {
            // With null args nothing is bound, which matches an argCount of 0.
            if (args == null) return
            
            // SQLite 的绑定索引从 1 开始
            var index = 0
            for (arg in args) {
                index++ // 下一个参数/占位符的索引
                when (arg) {
                    // Numeric types widen to long or double, and Boolean becomes 1 or 0. For
                    // example, args [true, 2.5f] bind 1L at index 1 and 2.5 at index 2. Any other
                    // type throws.
                    null -> program.bindNull(index)
                    is ByteArray -> program.bindBlob(index, arg)
                    is Float -> program.bindDouble(index, arg.toDouble())
                    is Double -> program.bindDouble(index, arg)
                    is Long -> program.bindLong(index, arg)
                    is Int -> program.bindLong(index, arg.toLong())
                    is Short -> program.bindLong(index, arg.toLong())
                    is Byte -> program.bindLong(index, arg.toLong())
                    is String -> program.bindString(index, arg)
                    is Boolean -> program.bindLong(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }
    }
}
