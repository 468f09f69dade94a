package app.text

object QueryStrings {
    /** The SQL text with the indentation of its lines removed. */
    @JvmStatic
    fun normalize(sql: String): String = sql.trimIndent()
}
