/*
 * Closes a resource that may be null; a null one is skipped.
 */
package app.io

object Closeables {
    @JvmStatic
    fun close(resource: AutoCloseable?) {
        resource?.close()
    }
}
