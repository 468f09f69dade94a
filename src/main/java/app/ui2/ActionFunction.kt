/*
 * Adapts one of six small operations to a one-argument function, picking the operation by type and
 * casting target and arg to suit it. Types 0 and 1 act on a player view or a manager adapter and
 * return Unit, and type 2 returns a Boolean. Types 3 and 4 and the default forward to static
 * helpers and return their result.
 */
package app.ui2

import android.view.View
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd_2
import com.inmobi.media.Mj
import com.inmobi.media.Up
import com.inmobi.media.df
import com.inmobi.media.uf
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ManageAdapter
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView
import app.collections2.q_2

class ActionFunction(
    val target: Any,
    val type: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val operateView = target as PlayerOperateView
                val v = arg as View
                operateView.setRepeatMode(v)
                return Unit
            }

            1 -> {
                val itemFragment = target as BasicManagerFragment<dev.android.player.framework.data.model.IndexModel>
                // When true, every entry of the adapter's item map is copied into its selection,
                // the listener gets the selected values passed through q_2.f0, and all rows
                // refresh. When false, the adapter's items are passed to removeItems2.
                if (arg as Boolean) {
                    val adapter: ManageAdapter = itemFragment.adapter
                    val map = itemFragment.adapter.getItemMap()
                    adapter.let { it: ManageAdapter ->
                        val selectedMap = it.selectedMap
                        selectedMap.putAll(map)
                        it.listener?.onItemsChanged(q_2.f0(selectedMap.values))
                        it.notifyDataSetChanged()
                        Unit
                    }
                } else {
                    val adapter: ManageAdapter = itemFragment.adapter
                    val items = itemFragment.adapter.items
                    adapter.removeItems2(items)
                }

                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val excludes: HashSet<Any?> = target as HashSet<Any?>
                val s: Song = arg as Song
                // Matches by album id, so a song counts as excluded when target holds its albumId,
                // not the song itself.
                return excludes.contains(s.albumId)
            }
            3 -> {
                return Hd_2.d(target as Hd_2, arg as InMobiNative)
            }

            4 -> {
                return Up.b(target as View, arg as Mj)
            }

            else -> {
                // Any type other than 0 to 4 lands here, negative values included.
                return df.a(target as uf, arg as Short)
            }
        }
    }
}
