/*
 * Produces a value on demand, chosen by the kind fixed at construction: preference stores, a new
 * adapter, objects from static factories, a theme color, or, for any other kind, posting an event.
 * Each call builds or fetches afresh; nothing here caches results.
 */
package app.callbacks2

import app.dispatch.HashTask as IndexedAction
import android.content.Context
import app.AppContextHolder
import app.prefs2.CachedPreferences
import app.fileutil.PreferenceBooleanLiveData
import app.vallavex.EventBus
import app.hidden.ui.HiddenSongsAdapter
import bitmaps.ThemeUtils
import com.inmobi.media.Pl
import com.inmobi.media.Qq
import com.inmobi.media.Ti
import com.inmobi.media.jm
import com.inmobi.media.y7_2
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradePreferences
import strings.StringDecoder
import app.nowplaying.NowPlayingFullFragment

class LazyProvider (@JvmField val kind: Int) : () -> Any? {
    /**
     * The fragment argument is ignored; kind 12 lands in the else branch, which posts
     * IndexedAction(25) and returns Unit.
     */
    constructor(activity: NowPlayingFullFragment) : this(12)

    override fun invoke(): Any? {
        return when (kind) {
			0 -> {
				val ctx = AppContextHolder.appContext
				return CachedPreferences(
					ctx.getSharedPreferences(
						TimerStatusDialog.PREFS_NAME,
						Context.MODE_PRIVATE
					)
				)
			}
			1 -> Unit
			2 -> true
			3 -> HiddenSongsAdapter()
			4 -> AppContextHolder.appContext.getSharedPreferences(
				UpgradePreferences.PREFS_NAME,
				Context.MODE_PRIVATE
			)
			5 -> Pl.k()
			6 -> Qq.a()
			7 -> Ti.a()
			8 -> jm.c()
			9 -> y7_2.c()
			// A new live-data wrapper is created on every call.
			10 -> PreferenceBooleanLiveData(StringDecoder.decode("", ""), 28)
			11 -> {
				val ctx = AppContextHolder.appContext
				return ThemeUtils.getDefaultThemeColor(ctx)
			}
			else -> { EventBus.post(IndexedAction(25))
				Unit
			}
		}
    }
}
