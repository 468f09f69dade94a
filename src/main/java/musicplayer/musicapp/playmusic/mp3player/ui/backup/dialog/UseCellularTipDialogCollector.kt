package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import dev.android.player.framework.utils.NetworkType
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger as LogPrinter
import logging.Logger

/*
 * Flow collector wrapper for a [UseCellularTipDialog] instance.
 *
 * Consumes [NetworkType] emissions and, the first time a WIFI connection is detected,
 * sets the dialog's flags and dismisses it. Non-WIFI emissions are ignored.
 */
class UseCellularTipDialogCollector(private val dialog: UseCellularTipDialog) :
    FlowCollector<NetworkType> {
    override suspend fun emit(value: NetworkType) {
        when (value) {
            NetworkType.WIFI -> {
                if (dialog.wifiHandled) return
                dialog.wifiHandled = true
                dialog.wifiConnected = true
                val tag = strings.StringDecoder.i("", "")
                if (Logger.isEnabled()) {
                    LogPrinter.print('D', tag, strings.StringDecoder.i("", ""), null)
                }
                dialog.dismissSafely()
            }
            else -> {}
        }
    }
}
