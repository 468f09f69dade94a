/*
 * Opens an export dialog from a songs fragment's host activity whenever a value arrives, and keeps
 * that dialog in ScanSession.sessionRef.
 */
package app.dispatch6

import androidx.fragment.app.FragmentActivity
import app.songs.SongsFragment
import java.lang.ref.WeakReference
import app.functional.f_2
import selection.VolumeScanConfig
import app.export.ExportDialog

class FragmentScanConsumer<T>(
    private val fragmentActivity: FragmentActivity,
    private val callback: SongsFragment
) : f_2<T> {

    override fun accept(value: T) {
        // Each call overwrites the previous reference, and because it is weak it does not keep the
        // dialog alive.
        ScanSession.sessionRef = WeakReference(
            ExportDialog.create(
                fragmentActivity,
                value as VolumeScanConfig,
                ScanSession.ScanCallbackWrapper(callback)
            )
        )
    }
}
