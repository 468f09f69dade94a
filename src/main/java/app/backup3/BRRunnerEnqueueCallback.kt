/*
 * Runs a completion callback and returns its outcome as a Result instead of throwing, logging any
 * exception when the runtime probe allows.
 */
package app.backup3

import logging.Logger
import runtime.probe.RuntimeProbe
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import strings.StringDecoder

internal suspend fun runEnqueueCallback(
    callback: suspend () -> Unit,
    runner: BackupRunner
): Result<Unit> {
    // Catches every Throwable, cancellation included.
    val result = runCatching { callback() }
    val error = result.exceptionOrNull()
    if (error != null) {
        if (RuntimeProbe.isAvailable()) {
            Logger.log('E', runner.tag, StringDecoder.decode("", "") + error.message, error)
        }
    }
    return result
}
