/*
 * Keeps the backup list in step with the selection while the activity is at least STARTED, and
 * logs selected bytes against the available amount. repeatOnLifecycle cancels the collector below
 * STARTED and restarts it on return, so each restart collects the selection again.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import app.backup.adapter.BackupSelectorAdapter.Companion.PAYLOAD_CHECKED
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.max
import logging.Logger as LogSink
import logging.Logger as TaggedLogger
import strings.StringDecoder
import runtime.probe.Logger2 as ChatbotActivity

internal suspend fun BackupSelectorActivity.observeSelection() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.selection.collect { selection ->
            adapter.notifyItemRangeChanged(0, adapter.itemCount, PAYLOAD_CHECKED)
            renderState()

            // Compare the selected size with the free space reported by the storage state.
            val storage = viewModel.storageState.value
            // songBytes minus playlistBytes, floored at zero, so 500 minus 800 gives 0. It is null
            // while no storage state exists, and that also skips the overflow log below.
            val songBytes = storage?.let { max(0L, it.songBytes - it.playlistBytes) }
            val selectedBytes = viewModel.selectedBytes()
            // The diagnostic message is built only when the logger is enabled, so the string work
            // is skipped otherwise.
            if (TaggedLogger.isEnabled()) {
                val message = StringDecoder.decode("", "") + selection.songIds.size +
                    StringDecoder.decode("", "") + selection.playlistIds.size +
                    StringDecoder.decode("", "") + ChatbotActivity.formatSize(selectedBytes) +
                    StringDecoder.decode("", "") + "" + selectedBytes + "" +
                    (if (songBytes != null) "" + ChatbotActivity.formatSize(songBytes) + StringDecoder.decode("", "") + songBytes + ""
                    else StringDecoder.decode("", ""))
                LogSink.log('W', BackupSelectorActivity.TAG, message, null)
            }
            // This logs only when the selection exceeds the available amount. For example, 1200
            // selected against 1000 ends the message with a formatted 200.
            if (songBytes != null && selectedBytes > songBytes && TaggedLogger.isEnabled()) {
                val message = StringDecoder.decode("", "") + ChatbotActivity.formatSize(selectedBytes) +
                    "" + selectedBytes + "" +
                    StringDecoder.decode("", "") + ChatbotActivity.formatSize(songBytes) +
                    StringDecoder.decode("", "") + songBytes +
                    StringDecoder.decode("", "") + ChatbotActivity.formatSize(selectedBytes - songBytes)
                LogSink.log('W', BackupSelectorActivity.TAG, message, null)
            }
        }
    }
}
