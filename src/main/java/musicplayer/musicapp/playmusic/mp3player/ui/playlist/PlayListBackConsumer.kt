/*
 * Handles each bus event it receives by logging an event and then calling the activity's back
 * handling, which closes the current screen as if Back were pressed.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import app.typeface.SharedHelpers
import app.functional.ValueConsumer
import strings.StringDecoder
import unnamed.events.bus.BusEvent
import androidx.appcompat.app.AppCompatActivity

class PlayListBackConsumer<T>(val activity: AppCompatActivity) : ValueConsumer<BusEvent> {

    override fun accept(value: BusEvent) {
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        activity.onBackPressed()
    }
}
