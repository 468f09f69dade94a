/*
 * Data-source exception whose message is "File not found" followed by the path.
 */
package androidx.appcompat.app.player.core.exception

class PlayerFileNotFoundException(path: String) :
    PlayerSetDataSourceException("File not found $path")
