package app.textutil

/** Appends [separator] and [value] to [builder] and returns the text. */
object StringBuilders {
    @JvmStatic
    fun appendAndBuild(value: Int, separator: String, builder: StringBuilder): String =
        builder.append(separator).append(value).toString()
}
