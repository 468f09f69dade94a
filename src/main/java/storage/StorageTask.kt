/*
 * Work that a caller runs once to get a result, possibly null.
 */
package storage

fun interface StorageTask {
    fun perform(): Any?
}
