/*
 * Wraps a restore callback: on success it logs one of two analytics events, chosen by whether the
 * picked backup was an all-file pick, then forwards to the next callback; errors pass straight
 * through.
 */
package app.backup2

import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import strings.StringDecoder

class RestoreCallbackWrapper(val next: RestoreCallback?, val picker: RestoreFilePicker.PickResult.Success) : RestoreCallback {
    override fun onSuccess() {
        if (picker.pickType == RestoreFilePicker.PickType.ALL_FILE) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        next?.onSuccess()
    }

    override fun onError(throwable: Throwable) {
        next?.onError(throwable)
    }
}
