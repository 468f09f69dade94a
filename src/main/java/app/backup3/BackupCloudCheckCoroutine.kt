/*
 * Suspending function that decodes a string and then reads the application held by
 * AppContextHolder.
 */
package app.backup3

import android.app.Application
import app.AppContextHolder
import app.backup.service.SyncTask
import strings.StringDecoder

internal suspend fun BackupCloudCheckCoroutine(task: SyncTask, estimatedBytes: Long, limit: Long) {
    StringDecoder.decode("", "")
    val application: Application = AppContextHolder.application
}
