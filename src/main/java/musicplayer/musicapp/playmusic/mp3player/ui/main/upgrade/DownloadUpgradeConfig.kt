/*
 * Fetches the remote upgrade config matching the version an AppUpdateInfo reports and feeds it
 * into the shared UpgradeFlag. download builds a file name from the available version code. It
 * reuses a non-empty cached copy under filesDir if it is less than a day old. Otherwise it empties
 * that directory, downloads the file and reads it only if bytes landed. Any Throwable is logged
 * through AppUpdateHelper rather than thrown.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateInfo

import app.install.AppUpdateHelper

import strings.StringDecoder

import java.io.File

class DownloadUpgradeConfig(
    private val updateInfo: AppUpdateInfo,
    private val appContext: Context
) {

    fun download() {

        try {

            val versionCode = updateInfo.availableVersionCode()

            // An available version code of 1 returns early, so nothing is downloaded or read.
            if (versionCode == 1) return

            val fileName =
                StringDecoder.decode("", "") +
                        versionCode

            val remoteUrl =
                StringDecoder.decode("", "") +
                        fileName

            val directory = File(
                appContext.filesDir,
                StringDecoder.decode("", "")
            )

            val localConfigFile = File(
                directory,
                fileName
            )

            // A cached config younger than one day is reused instead of downloading again
            if (localConfigFile.exists()
                && localConfigFile.length() > 0
                && System.currentTimeMillis() - localConfigFile.lastModified() < 24 * 60 * 60 * 1000L
            ) {

                // The limit is 86,400,000 ms: a file last modified 23 hours earlier (82,800,000
                // ms) is read here, while one from 25 hours earlier takes the download path.
                UpgradeConfigLoader.readRemoteFlag(
                    localConfigFile,
                    UpgradeConfigLoader.configLazy.value as UpgradeFlag
                )

            } else {

                // Clearing first also deletes a stale file of the same name, which matters because
                // downloadFile skips any target that already exists.
                UpgradeConfigLoader.clearDirectory(directory)

                if (!directory.exists()) {

                    directory.mkdirs()

                }

                UpgradeConfigLoader.downloadFile(
                    remoteUrl,
                    localConfigFile
                )

                // downloadFile can leave the file missing or empty, so the flag is read only when
                // bytes were written; a fallback copied in by downloadFile also passes this check.
                if (localConfigFile.exists()
                    && localConfigFile.length() > 0
                ) {

                    UpgradeConfigLoader.readRemoteFlag(
                        localConfigFile,
                        UpgradeConfigLoader.configLazy.value as UpgradeFlag
                    )
                }
            }

        } catch (throwable: Throwable) {

            AppUpdateHelper.logError(
                StringDecoder.decode("", "") +
                        throwable.message,
                throwable
            )
        }
    }
}
