/*
 * When run, reorders the playlist's songs through PlaylistRepository. If any rows were affected,
 * it drops that playlist's stored entry. The native-ad callback does nothing.
 */
package app.ads

import app.AppContextHolder
import app.functional.RemoteRunnable
import app.library.db.PlaylistRepository
import analytics.EventTracker
import com.google.android.gms.ads.nativead.NativeAd
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.datastore.DataStoreHelper as DataStoreManager
import java.util.Locale

class PlayListCountTask(private val playList: PlayList, private val playLists: List<Song>) :
    NativeAd.OnNativeAdLoadedListener,
    RemoteRunnable {
    override fun run() {
        val rowsSelected = PlaylistRepository.reorderSongs(this.playList, this.playLists)
        if (rowsSelected > 0) {
            // Locale.ENGLISH keeps the digits ASCII on any device, so id 7 always yields the key
            // PlayList(7).
            val key = String.format(
                Locale.ENGLISH,
                "PlayList(%d)",
                this.playList.id
            )
            DataStoreManager.removeSync(
                AppContextHolder.context,
                key
            )
        }
        EventTracker.track("", "")
        EventTracker.track("", "")
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
    }
}
