/*
 * Suspends until the media scanner has reported back on every given path, counting paths whose
 * scan returned no URI. An empty list returns at once without starting a scan.
 */
package app.backup3

import android.media.MediaScannerConnection
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

class MediaScanCoroutine(
    private val paths: List<String>,
    private val sink: LocalRestoreSink,
) {
    suspend fun run() {
        if (paths.isEmpty()) return
        suspendCancellableCoroutine { continuation ->
            val remaining = AtomicInteger(paths.size)
            // Counts null URIs, e.g. 3 paths with one failed scan logs 3 and 1.
            val failed = AtomicInteger(0)
            MediaScannerConnection.scanFile(sink.context, paths.toTypedArray(), null) { _, scanUri ->
                if (scanUri == null) failed.incrementAndGet()
                // Resume once every path has been reported back
                if (remaining.decrementAndGet() == 0 && continuation.isActive) {
                    if (RuntimeProbe.isEnabled()) {
                        Logger2.log('D', "", "" + paths.size + "" + failed.get(), null)
                    }
                    continuation.resume(Unit)
                }
            }
        }
    }
}
