/*
 * Runs a background sync of the media library, then copies playlists from PlaylistUtils into
 * PlaylistRepository, skipping any whose name is already stored. Callers go through startSync or
 * Starter.start, which send a SYNC intent that may carry preset playlists, and onHandleIntent
 * handles it on the IntentService worker thread. The syncing flag and the last_sync_time
 * preference are shared between runs. When presets were supplied, the service logs preset counts
 * and may add the presets, then clears the flag, stops itself and runs syncCallback.
 */
package dev.android.player.framework.storage.sync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.installations.Callback
import app.library.db.PlaylistRepository
import app.media.query.MusicSyncUtil
import app.media.query.ParcelableCompat
import app.media.query.PlaylistUtils
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PredefinedPlaylist
import java.util.concurrent.atomic.AtomicBoolean

class MusicSyncService : IntentService("MusicSyncService") {
    /**
     * Set with compareAndSet when a run starts and cleared after it. An intent that arrives while
     * it is true is dropped, not queued again.
     */
    @JvmField
    val syncing = AtomicBoolean(false)
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null && "musicplayer.musicapp.playmusic.mp3player.MusicSyncService.SYNC" == intent.action) {
            if (syncing.compareAndSet(false, true)) {
                val startTime = System.currentTimeMillis()
                // Read through ParcelableCompat on API 33 and up, and through the older
                // getParcelableArrayListExtra below that. Either way the list may be null.
                val predefinedPlaylists: ArrayList<PredefinedPlaylist>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ParcelableCompat.getParcelableArrayList(intent)
                } else {
                    intent.getParcelableArrayListExtra("add_predefined_playlists")
                }
                // The media sync runs before the try block and outside it, so playlist import
                // starts only after it returns.
                MusicSyncUtil.sync(this)
                try {
                    val playlistPrefs = getSharedPreferences("PlayListSyncHelper", MODE_PRIVATE)
                    // Defaults to 0 on the first run. The value written below is in seconds, not
                    // milliseconds.
                    val lastSyncTime = playlistPrefs.getLong("last_sync_time", 0)
                    val playlists = PlaylistUtils.getPlaylists(this, lastSyncTime)
                    var syncedCount = 0
                    for (cplaylist in (playlists) as List<PlayList>) {
                        val existingId = PlaylistRepository.getPlaylistIdByName(cplaylist.name)
                        // -1 means no playlist has this name, so a playlist that already exists is
                        // never created twice or updated.
                        if (existingId == -1L) {
                            val newPlaylistId = PlaylistRepository.createPlaylist(
                                12,
                                cplaylist.name,
                                null
                            )

                            val paths = cplaylist.paths
                            if (paths != null) {
                                PlaylistRepository.addSongs(newPlaylistId, paths)
                                syncedCount += paths.size
                            }
                        }
                    }
                    // Written only after every playlist is handled. If anything above throws, the
                    // catch skips this write and the next run passes the old time again.
                    playlistPrefs.edit().putLong(
                        "last_sync_time",
                        System.currentTimeMillis() / 1000
                    )
                        .apply()

                    if (!(predefinedPlaylists.isNullOrEmpty())) {
                        val currentPlaylists = PlaylistRepository.getPlaylists(this)
                        // type 3 marks a preset playlist
                        val predefinedCount = currentPlaylists.count { it.type == 3 }
                        // Subtracts the presets and one more from the total. For example, 5
                        // playlists with 1 preset give 3, and 1 playlist with no preset gives 0.
                        val userPlaylistCount = currentPlaylists.size - predefinedCount - 1
                        currentPlaylists.forEach { playlist ->
                            if (playlist.type == 3) {
                                SharedHelpers.logEvent("PresetPlaylist", "")
                                val key = playlist.getPredefinedKey()
                                SharedHelpers.logEvent("PresetPlaylist", PlaylistUtils.capitalize(key))
                            }
                        }
                        // Presets are added only when fewer than 3 exist and the count above is
                        // not positive. For example, 1 playlist with 0 presets adds them, while 3
                        // playlists with 1 preset only log the count.
                        if(predefinedCount >= 3){
                            SharedHelpers.logEvent("PresetPlaylist_Count", predefinedCount.toString())
                        } else if (userPlaylistCount > 0) {
                            if(predefinedCount > 0) {
                                SharedHelpers.logEvent(
                                    "PresetPlaylist_Count",
                                    predefinedCount.toString()
                                )
                            }
                        } else{
                            PlaylistUtils.addPredefinedPlaylists(
                                predefinedPlaylists,predefinedCount
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                syncing.set(false)
                stopSelf()
                val took = System.currentTimeMillis() - startTime
                syncCallback?.run()
            }
        }
    }

    companion object {
        @JvmField
        var syncCallback: Callback? = null

        /** Set by the backup banner: whether a backup is running now. */
        @JvmField
        var isBackupRunning: (() -> Boolean)? = null

        @JvmStatic
        fun startSync(context: Context, presetPlaylists: ArrayList<PredefinedPlaylist>?) =
            Starter.start(context, presetPlaylists)
    }

    object Starter {
        @JvmStatic
        fun start(context: Context, presetPlaylists: ArrayList<PredefinedPlaylist>?) {
            // Exceptions from startService are printed and swallowed, for example the
            // IllegalStateException thrown when the app may not start a service from the
            // background.
            try {
                val intent = Intent(context, MusicSyncService::class.java)
                intent.setAction("musicplayer.musicapp.playmusic.mp3player.MusicSyncService.SYNC")
                intent.putParcelableArrayListExtra("add_predefined_playlists", presetPlaylists)
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
