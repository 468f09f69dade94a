/*
 * Runs the rescan as one coroutine on the main thread: create builds the object and starts it at
 * once, start lists the matching files on the IO dispatcher, then hands them to the media scanner
 * one by one. Each scan waits for the scanner's reply or a timeout, and progress and the final
 * result reach the callback on the main thread.
 */
package app.export

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import app.share.ExportCallback
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import selection.VolumeScanConfig

/**
 * A rescan of the folders of a [VolumeScanConfig]: hands each audio file found to the media
 * scanner and tells [callback] when it starts ([ExportCallback.onClosed]), after each file
 * ([ExportCallback.onMediaPicked], with the fraction done) and at the end
 * ([ExportCallback.onFilesShared], with the paths found and the uris the scanner gave them).
 */
class ExportDialog(
    private val context: Context,
    private val config: VolumeScanConfig,
    private val callback: ExportCallback
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** 0 before [start], 1 while scanning, 2 once [callback] has the result. */
    var state = 0

    fun start() {
        state = 1
        callback.onClosed()
        scope.launch {
            val paths = withContext(Dispatchers.IO) { collectFiles() }
            val result = ArrayList<Pair<String, Uri>>()
            // Files are scanned one after another; with 4 paths the fractions passed are 0.25,
            // 0.5, 0.75 and 1.0, and with no paths the loop is skipped, so there is no division by
            // zero.
            paths.forEachIndexed { index, path ->
                val uri = withContext(Dispatchers.IO) { scanFile(path) }
                // A file with no uri, or whose scan timed out, is left out of the result but still
                // counts in the progress and in paths.
                if (uri != null) {
                    result += path to uri
                }
                callback.onMediaPicked((index + 1f) / paths.size, path, uri, false)
            }
            state = 2
            callback.onFilesShared(context, paths, result)
        }
    }

    private fun collectFiles(): List<String> {
        val found = ArrayList<String>()
        for (root in config.paths) {
            val dir = File(root)
            val files = if (config.recursive) dir.walkTopDown().filter { it.isFile }.toList()
            else dir.listFiles()?.filter { it.isFile } ?: emptyList()
            for (file in files) {
                val path = file.absolutePath
                // An exclusion matches whole folders only: /music/a excludes /music/a/x.mp3 but
                // not /music/ab/x.mp3, with or without a trailing slash on the entry.
                if (config.excludedPaths.any { path.startsWith(it.trimEnd('/') + "/") }) continue
                // An empty extension list takes every file; otherwise the case is ignored, so MP3
                // matches mp3.
                if (config.extensions.isNotEmpty() &&
                    config.extensions.none { it.equals(file.extension, ignoreCase = true) }
                ) continue
                found += path
            }
        }
        return found
    }

    /**
     * After 5 seconds without a reply the wait is cancelled and null is returned.
     */
    private suspend fun scanFile(path: String): Uri? = withTimeoutOrNull(SCAN_TIMEOUT_MS) {
        // The isActive check keeps a late reply from resuming a wait the timeout already
        // cancelled.
        suspendCancellableCoroutine { continuation ->
            MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, uri ->
                if (continuation.isActive) continuation.resume(uri)
            }
        }
    }

    companion object {
        private const val SCAN_TIMEOUT_MS = 5000L

        @JvmStatic
        fun create(context: Context, config: VolumeScanConfig, callback: ExportCallback): ExportDialog =
            ExportDialog(context, config, callback).also { it.start() }
    }
}
