/*
 * Holds a media item's id, title, path and size; toString prints them as brace-wrapped key-value
 * pairs.
 */
package androidx.appcompat.app.player.commons.bean

data class MediaSourceInfo(
    val id: Long,
    val title: String,
    val path: String,
    val size: Long
) {
    override fun toString(): String {
        return "{\"id\": $id, \"name\": $title, \"path\": $path,\"size\":$size}"
    }
}
