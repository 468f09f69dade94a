package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import app.typeface.SharedHelpers
import app.functional.ValueConsumer
import strings.StringDecoder
import unnamed.events.bus.BusEvent

class PlayListBackConsumer<T>(val activity: androidx.appcompat.app.e_2) : ValueConsumer<BusEvent> {

    override fun accept(value: BusEvent) {
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        activity.onBackPressed()
    }
}
