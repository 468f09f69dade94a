/*
 * Copies a backup archive from a content URI into app-private storage so it can be read as a plain
 * File, and can also run directly as a suspending function of a coroutine scope. Before copying,
 * it checks the queried size plus a fixed margin against free storage and shows a toast on the
 * main thread when space is short.
 */
package app.backup

import android.net.Uri
import android.os.Environment
import android.widget.toast.ToastCompat
import app.AppContextHolder
import app.model2.ActivityStack
import app.prefs.DeviceStorageUtils
import crash.CrashReporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R

internal class ZipFileFetcher(private val uri: Uri, private val fileName: String) : suspend (kotlinx.coroutines.CoroutineScope) -> File? {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): File? = fetch()

    /**
     * 从uri代表的内容中获取zip文件并在内置外置目录中返回拷贝的备份文件
     * @return 返回从uri中得到备份文件
     */
    suspend fun fetch(): File? {
        val contentResolver = AppContextHolder.context.contentResolver
        // A failing or empty size query counts as 0, so the space check then asks only for the
        // margin.
        val fileSize = try {
            contentResolver.query(uri, arrayOf(strings.StringDecoder.decode("", "")), null, null, null)?.use {
                if (it.moveToFirst()) it.getLong(0) else 0L
            } ?: 0L
        } catch (e: Exception) {
            strings.StringDecoder.decode("", "")
            uri.toString()
            0L
        }
        // the copy needs the file size plus 80 MB of free space
        return if (fileSize + 83886080L > DeviceStorageUtils.getAvailableStorageBytes()) withContext(Dispatchers.Main) {
            ToastCompat.c(ActivityStack.getInstance().getTopActivity(), R.string.lack_of_storage, false).g()
            null
        } else {
            // Two suffixes are stripped in this order and one fixed suffix is appended, so the
            // copy's name ends the same way whatever the source name ends with.
            val fileName = fileName.removeSuffix(strings.StringDecoder.decode("", ""))
                .removeSuffix(strings.StringDecoder.decode("", "")) + strings.StringDecoder.decode("", "")
            // One storage state selects the external files directory; every other state falls back
            // to the internal filesDir.
            val file = when (Environment.getExternalStorageState()) {
                strings.StringDecoder.decode("", "") -> File(AppContextHolder.context.getExternalFilesDir(null), fileName)
                else -> File(AppContextHolder.context.filesDir, fileName)
            }
            try {
                var exceptionOccurred = false
                // A null stream gives null instead of an empty file; any error while copying is
                // reported, the partial copy is deleted, and null is returned.
                contentResolver.openInputStream(uri).use { inputStream ->
                    if (inputStream == null) {
                        exceptionOccurred = true
                    } else {
                        file.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream, 4096)
                        }
                    }
                }
                if (exceptionOccurred) {
                    strings.StringDecoder.decode("", "")
                    uri.toString()
                    null
                } else file
            } catch (e: Throwable) {
                strings.StringDecoder.decode("", "")
                file.absolutePath
                CrashReporter.getInstance().report(e)
                runCatching { file.delete() }
                null
            }
        }
    }
}
