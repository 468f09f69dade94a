/*
 * Opens an export dialog from a plain Context when a value arrives, routing dialog events to a
 * file-open callback through ScanSession.ScanCallbackWrapper.
 */
package app.dispatch6

import android.content.Context
import app.export.ExportDialog
import app.fileutil.FileOpenHelper
import app.functional.f_2
import java.lang.ref.WeakReference
import selection.VolumeScanConfig

class ScanConsumer<T>(
    private val context: Context,
    private val callback: FileOpenHelper.OpenFileCallback
) : f_2<T> {

    /**
     * The value must be a VolumeScanConfig; anything else throws ClassCastException before a
     * dialog is built.
     */
    override fun accept(value: T) {
        WeakReference(
            ExportDialog.create(
                context,
                value as VolumeScanConfig,
                ScanSession.ScanCallbackWrapper(callback)
            )
        )
    }
}
