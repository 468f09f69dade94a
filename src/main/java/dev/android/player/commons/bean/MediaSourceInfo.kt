/*
 * Holds one media item's id, title, path and size. As a data class it takes equality and hashCode
 * from those four values, while toString is replaced to join decoded text pieces, the fields and a
 * closing brace.
 */
package dev.android.player.commons.bean

import strings.StringDecoder

import unnamed.g_2

data class MediaSourceInfo(val id: Long, val title: String, val path: String, val size: Long) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        g_2.f(builder, id, "", "")
        return builder.append(title).append(StringDecoder.decode("", "")).append(path)
            .append(StringDecoder.decode("", "")).append(size).append('}').toString()
    }
}
