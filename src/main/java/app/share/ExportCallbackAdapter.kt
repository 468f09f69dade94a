package app.share

import android.net.Uri

/** An [ExportCallback] that only wants the scan's result: start and progress are ignored. */
abstract class ExportCallbackAdapter() : ExportCallback {

    constructor(ignored: Int) : this()

    override fun onClosed() {
    }

    override fun onMediaPicked(volume: Float, path: String?, uri: Uri?, isVideo: Boolean) {
    }
}
