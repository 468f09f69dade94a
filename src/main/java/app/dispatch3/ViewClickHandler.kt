/*
 * Routes clicks by mode, casting _view and _ctx to the types that mode expects. A mismatched
 * pairing fails with a ClassCastException at the cast. The secondary constructor builds mode 1,
 * passing the panel host as _view and the clicked view as _ctx. Mode 0 re-clicks the rate dialog's
 * submit button, and mode 1 toggles a scan filter option. Mode 2 opens a dialog for the For You
 * ids, and mode 3 posts a recently played item event. Any other mode handles smart playlist cards.
 */
package app.dispatch3

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.album.more.DorveLioDialog
import app.dispatch10.TaggedTask
import app.vallavex.EventBus
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.utils.statics.PlayerActionStatics
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFilterPanelView
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView
import musicplayer.musicapp.playmusic.mp3player.view.RecentlyPlayedComponentView
import musicplayer.musicapp.playmusic.mp3player.view.SmartPlaylistView

// Click listener whose behaviour is selected by mode
class ViewClickHandler(
    val _mode: Int,
    val _view: Any?,
    val _ctx: Any?
) : View.OnClickListener {

    // Scan filter option toggle
    constructor(view: View, host: ScanFilterPanelView) : this(1, host, view)

    override fun onClick(v: View) {
        when (_mode) {
            0 -> {
                // Rate dialog click, handled in the activity's lifecycle scope
                val dlg = _view as DailyRecommendRateDialog
                val anchorView = _ctx as View
                // The click is launched in the host activity's lifecycle scope, so it is cancelled
                // if the activity is destroyed first.
                dlg.requireActivity().lifecycleScope.launch {
                    dlg.binding!!.button.performClick()
                }
            }
            1 -> {
                // Filter toggle
                val tv = _ctx as CheckedTextView
                val host = _view as ScanFilterPanelView
                // The option is toggled first, and then clearChecked receives both the option and
                // its parent group.
                tv.toggle()
                ScanFilterPanelView.clearChecked(tv, tv.parent as android.view.ViewGroup)
            }
            2 -> {
                // For You daily playlist click
                val view = _view as ForYouDorveLioView
                val ctx = _ctx as Context
                val ids = view.ids
                // A null or empty id list makes the click do nothing, so no event is logged and no
                // dialog opens.
                if (ids != null && ids.size != 0) {
                    SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
                    DorveLioDialog.Companion.show(ctx, view.ids!!)
                }
            }
            3 -> {
                // RecentlyPlayed item click
                val self = _view as RecentlyPlayedComponentView.RecentlyPlayedAdapter
                val holder = _ctx as RecentlyPlayedComponentView.RecentlyPlayedAdapter.RecentlyPlayedViewHolder
                // The TaggedTask event, which carries the adapter and the holder, is posted before
                // the playlist source is recorded and logged.
                EventBus.post(TaggedTask(1, self, holder))
                PlayerActionStatics.setPlaylist(strings.StringDecoder.i("", ""))
                SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
            }
            else -> {
                // SmartPlaylist card click
                val view = _view as SmartPlaylistView
                val ctx = _ctx as Context
                // In manage mode a card click only toggles its checkbox, so selecting a card never
                // also opens it.
                if (view.manageMode) {
                    view.binding.checkBox.performClick()
                } else {
                    view.playlist?.let { pl ->
                        when (pl.id) {
                            PlayList.SPECIAL_ID_FAVORITE -> SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
                            PlayList.SPECIAL_ID_LAST_ADDED -> SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
                            PlayList.SPECIAL_ID_RECENTLY_PLAYED -> SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
                            PlayList.SPECIAL_ID_TOP_TRACKS -> SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
                            PlayList.SPECIAL_ID_DAILY_PLAYLIST -> SharedHelpers.logEvent(
                                S0.d_2.c("", "", strings.StringDecoder.i("", ""), "", ""),
                                strings.StringDecoder.i("", "")
                            )
                        }
                    }
                    // Navigation needs both a playlist and an AppCompatActivity context. If either
                    // is missing, the click does nothing more.
                    view.playlist?.let { pl ->
                        (ctx as? AppCompatActivity)?.let { activity ->
                            AppNavigator.openPlaylistDetail(activity, pl)
                        }
                    }
                }
            }
        }
    }
}
