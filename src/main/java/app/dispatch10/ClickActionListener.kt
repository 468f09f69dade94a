/*
 * Runs one of two click actions chosen by kind. Kind 0 posts a SongQueueTask built from a track
 * adapter and holder to EventBus, then sets the player's playlist and logs an event. Any other
 * kind adds an item to a FaqAnswerView, using a resource string and the view's yes-listener, then
 * logs an event whose second value ends with the view's number.
 */
package app.dispatch10

import android.content.Context
import android.view.View
import app.ads.SongQueueTask
import app.faq.FaqAnswerView
import app.vallavex.EventBus
import app.typeface.SharedHelpers
import dev.android.player.framework.utils.statics.PlayerActionStatics
import musicplayer.musicapp.playmusic.mp3player.view.TopTrackComponentView
import strings.StringDecoder

/**
 * Click listener shared by several views; [kind] selects the action and
 * decides what [target] and [argument] hold.
 */
class ClickActionListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // If target and argument do not match the kind, these casts throw
                // ClassCastException.
                val adapter = target as TopTrackComponentView.TrackAdapter
                val holder = argument as TopTrackComponentView.TrackAdapter.TrackViewHolder

                EventBus.post(SongQueueTask(adapter, holder))
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
            }
            else -> {
                val faq = target as FaqAnswerView
                val context = argument as Context
                val resId = context.getString(2131952691)
                faq.addItem(2131755067, resId, faq.clickYesListener)
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + faq.number,
                )
            }
        }
    }
}
