/*
 * Removes a cover file from disk, then blanks its key in the sink's shared path map. Logging
 * happens only when probing is enabled.
 */
package app.backup3

import java.io.File
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

class ClearSongCover(
    private val sink: LocalRestoreSink,
    private val coverKey: String,
    private val file: File,
) {
    fun run() {
        runCatching {
            if (file.exists()) {
                file.delete()
            }
        }.onFailure {
            if (RuntimeProbe.isEnabled()) {
                Logger2.log('W', "", "" + file.absolutePath, it)
            }
        }
        // Reached even when deletion threw.
        sink.pathMap[coverKey] = ""
        if (RuntimeProbe.isEnabled()) {
            Logger2.log('D', "", "" + coverKey, null)
        }
    }
}
