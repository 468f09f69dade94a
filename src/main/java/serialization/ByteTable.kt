package serialization

/** The JSON token class of each character below 126: 0 other, 1 '"', 2 '\\', 3 white space, 4 ',', 5 ':', 6 '{', 7 '}', 8 '[', 9 ']'. */
object ByteTable {
    @JvmField
    val charTable: ByteArray = ByteArray(126).also { table ->
        for (c in " \t\n\r") table[c.code] = 3
        table['"'.code] = 1
        table['\\'.code] = 2
        table[','.code] = 4
        table[':'.code] = 5
        table['{'.code] = 6
        table['}'.code] = 7
        table['['.code] = 8
        table[']'.code] = 9
    }
}
