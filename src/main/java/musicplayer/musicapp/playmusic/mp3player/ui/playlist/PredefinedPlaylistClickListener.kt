/*
 * Handles a tap on a predefined playlist suggestion. It logs an event tagged with the playlist's
 * capitalized key, then copies the suggestion's text into the create dialog's name field.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.view.View
import android.widget.TextView
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PredefinedPlaylist
import app.fileutil.capitalize
import strings.StringDecoder
import app.text.StringConcat

class PredefinedPlaylistClickListener(
    val predefinedPlaylist: PredefinedPlaylist,
    val dialog: CreatePlaylistDialog2,
    val textView: TextView
) : View.OnClickListener {

    override fun onClick(v: View) {
        SharedHelpers.logEvent(
            StringConcat.concat("", "", StringDecoder.decode("", ""), "", ""),
            capitalize(predefinedPlaylist.key) + StringDecoder.decode("", "")
        )
        // The dialog's view must still exist when the tap arrives, or this throws.
        val binding = dialog.binding!!
        binding.editText.setText(textView.text)
        // Placing the selection at the text length puts the cursor after the last character, so
        // "Workout" leaves it at 7.
        dialog.binding!!.editText.setSelection(textView.text.length)
    }
}
