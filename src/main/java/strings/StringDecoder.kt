package strings

/**
 * The app's string table access. The literals that reach it are hidden ("" / ""), and this build
 * holds no table for them: every call decodes nothing and hands back what it was given.
 */
object StringDecoder {
    @JvmStatic
    fun decode(obfuscated: String, key: String): String = obfuscated

    /** The decoder of table [kind] (some callers make one a table); every table decodes alike. */
    operator fun invoke(kind: Int): StringDecoder = this

    @JvmStatic
    fun i(data: String, key: String): String = data

    @JvmStatic
    fun decryptToString(data: String, key: String): String = data

    @JvmStatic
    fun decrypt(data: String, key: String): String = data

    @JvmStatic
    fun join(data: String, key: String): String = data

    @JvmStatic
    fun apply(data: String, key: String): String = data

    @JvmStatic
    fun decodeString(data: String, key: String): String = data

    @JvmStatic
    fun checkParameter(data: String, key: String): String = data

    @JvmStatic
    fun log(data: String, key: String): String = data

    /** Fills each "%s" of the template with the next argument; what is left over is appended in brackets. */
    @JvmStatic
    fun format(template: String?, vararg args: Any?): String {
        val text = template.toString()
        val out = StringBuilder(text.length + 16 * args.size)
        var start = 0
        var index = 0
        while (index < args.size) {
            val at = text.indexOf("%s", start)
            if (at == -1) break
            out.append(text, start, at).append(args[index++])
            start = at + 2
        }
        out.append(text, start, text.length)
        if (index < args.size) {
            out.append(" [").append(args[index++])
            while (index < args.size) out.append(", ").append(args[index++])
            out.append(']')
        }
        return out.toString()
    }
}
