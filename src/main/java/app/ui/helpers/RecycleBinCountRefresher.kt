/*
 * Fills the recycle-bin settings row's count text from the trash file count, which is read on the
 * IO dispatcher.
 */
package app.ui.helpers

import app.AppContextHolder
import app.prefs3.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsRecycleBinView
import strings.StringDecoder
import app.trash.TrashFiles

internal suspend fun SettingsRecycleBinView.refreshCount() {
    val initialValue = PreferenceKeys.INITIAL_VALUE
    val application = AppContextHolder.application
    val trash = TrashFiles
    // The count is taken off the caller's thread; execution resumes in the caller's context before
    // the binding is written.
    val invoke = withContext(Dispatchers.IO) { trash.count() }
     // For example, 5 gives the first message with "5", 1 gives the singular message2, 0 or less
     // clears the text, and 1500 passes decoded text instead of the number.
     val string = when {
         invoke > 999 -> context.getString(
            R.string.settings_recycle_bin_message,
            StringDecoder.decode("", "")
        )

         invoke > 1 -> context.getString(
             R.string.settings_recycle_bin_message,
             invoke.toString()
         )

         invoke == 1 -> context.getString(
             R.string.settings_recycle_bin_message2,
             invoke.toString()
         )

         else -> {
             ""
         }
     }
    binding.countText.text = string
}
