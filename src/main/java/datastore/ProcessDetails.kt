/*
 * Describes one running process of this app's uid.
 */
package datastore

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
