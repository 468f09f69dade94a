/*
 * Holds a named, timestamped group of song ids.
 */
package app.trash

data class TrashGroup(
    val id: Long,
    val name: String,
    val dateAdded: Long,
    val songs: List<Long>
)
