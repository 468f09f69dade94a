package app.dispatch6

import app.export.ExportDialog
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import selection.VolumeScanConfig

/** Starts the scan screen's rescan with the settings [ScanTask] made, and keeps it on the screen. */
class BackupLogger(private val activity: SongScanActivity) : Consumer<Any> {
    override fun accept(config: Any) {
        activity.scanPresenter =
            ExportDialog.create(activity, config as VolumeScanConfig, ScanSession.ScanCallbackWrapper(activity))
    }
}
