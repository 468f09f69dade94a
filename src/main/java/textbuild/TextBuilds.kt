package textbuild

import strings.StringDecoder

object TextBuilds {

    /** Appends the hidden text (data, key) to [builder] and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(data: String, key: String, builder: StringBuilder): String =
        builder.append(StringDecoder.decode(data, key)).toString()
}
