/*
 * Decides whether the Google Drive quota can hold requiredBytes, returning a BRBytesEstimator
 * result. The quota fetch runs on the IO dispatcher with an eight-second limit. A timeout gives
 * UNREACHABLE, while a failed fetch or a missing limit counts as enough space.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import app.AppContextHolder
import app.backup3.GoogleDriveManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.prefs3.PreferenceKeys
import strings.StringDecoder

internal class CloudSpaceCheck(private val requiredBytes: Long) {

    suspend fun checkCloudSpace(): BRBytesEstimator.CloudSpaceResult {
        return withContext(Dispatchers.IO) {
            StringDecoder.decode("", "")
            val value = PreferenceKeys.INITIAL_VALUE
            val ctx = AppContextHolder.application
            // null means the quota request timed out
            val quotaResult = withTimeoutOrNull(8_000L) {
                runCatching {
                    GoogleDriveManager.fetchStorageQuota()
                }
            }
            if (quotaResult == null) {
                return@withContext BRBytesEstimator.CloudSpaceResult.UNREACHABLE
            }
            val quota = quotaResult.getOrNull()
                ?: return@withContext BRBytesEstimator.CloudSpaceResult.SUFFICIENT
            val limit = quota.limit
                ?: return@withContext BRBytesEstimator.CloudSpaceResult.SUFFICIENT
            val usage = quota.usage ?: 0L
            // If usage is above the limit, remaining is clamped to zero rather than going
            // negative.
            val remaining = (limit - usage).takeIf { it >= 0L } ?: 0L
            val safetyMargin = 80L * 1024L * 1024L
            // At least 80 MiB must be left after the backup. For example, with 500 MiB remaining
            // and 450 MiB required, only 50 MiB is left, so the result is INSUFFICIENT.
            if (remaining - requiredBytes < safetyMargin) {
                BRBytesEstimator.CloudSpaceResult.INSUFFICIENT
            } else {
                BRBytesEstimator.CloudSpaceResult.SUFFICIENT
            }
        }
    }
}
