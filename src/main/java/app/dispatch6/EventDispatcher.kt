/*
 * Routes one-argument callbacks for several screens and a media service through one function
 * object; kind chooses the branch and so fixes the types target and p1 must have. The branches
 * hide scanned songs under a directory, start a restore file pick, and dim the restore screen
 * while a restore runs. Others store a playlist sort, handle recycle bin row taps that either
 * toggle selection or drive preview playback, and signal media session readiness. Two kinds pass
 * straight through to other calls, and any kind outside 0 to 6 falls into the last branch.
 */
package app.dispatch6

import android.view.View
import androidx.appcompat.app.player.core.inner.PlayerEngine
import app.dispatch4.DeferredRunnable
import app.text.StringConcat
import app.filter.PredicateAdapter
import app.hidden.ui.HideSongsHelper
import app.player.service2.MediaMusicService
import strings.StringDecoder
import app.trash.TrashSong
import app.typeface.SharedHelpers
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd_2
import com.inmobi.media.X_2
import com.inmobi.media.a0
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.storage.sort.data.SortStatus
import java.util.Objects
import java.util.stream.Collectors
import media.MediaInfoHelper
import media.PlayerHandler
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListNormaDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.data.TrashSongPlayState
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import player2.PlayerServiceClient

class EventDispatcher(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as SongScanActivity
                val sc = p1 as Directory
                val path: String = sc.path
                // The song list is loaded once and cached on the activity, so later directory
                // picks reuse it instead of querying again.
                if (activity.scannedSongs == null) {
                    activity.scannedSongs = AppGlobals.getInstance().getSongs(false)
                }
                // A missing list falls back to empty, which gives an empty hide request. Songs are
                // kept by a PathMatcher for this directory path and mapped through SongMapper
                // before hiding.
                val songsToHide =
                    (activity.scannedSongs ?: ArrayList()).stream()
                        .filter(PredicateAdapter(PathMatcher(path, 0), 0))
                        .map(MapperAdapter(SongMapper(0), 0))
                        .collect(Collectors.toList())

                HideSongsHelper.hideSongs(songsToHide)
                return Unit
            }

            1 -> {
                val activity2 = target as BRActivity
                p1 as View
                // Clicks while the activity is busy are ignored, with nothing logged.
                return if (activity2.isBusy) {
                    Unit
                } else {
                    val eventKey = StringDecoder.decode("", "")
                    val action = StringDecoder.decode("", "")
                    SharedHelpers.logEvent(eventKey, action)

                    // Opens the picker for all file types with no extra argument.
                    RestoreFilePicker.pick(
                        activity2,
                        RestoreFilePicker.PickType.ALL_FILE,
                        null
                    )
                    Unit
                }
            }

            2 -> {
                val activity3 = target as RestoreSelectorActivity
                val b = p1 as Boolean
                // While a restore runs (true), the fragment container dims to 0.2 alpha and the
                // separator and divider become visible. On false the container returns to full
                // opacity and both lines are hidden (0 is View.VISIBLE, 8 is View.GONE).
                val newValue = if (b) 0.2f else 1.0f
                if (b) {
                    val eventKey2 = StringConcat.combineStrings(
                        "",
                        "",
                        StringDecoder.decode("", ""),
                        "",
                        ""
                    )
                    SharedHelpers.logEvent(
                        eventKey2,
                        StringDecoder.decode("", "")
                    )
                }
                val b2 = activity3.binding
                b2.fragmentContainer.alpha = newValue
                val b3 = activity3.binding
                b3.separator.setVisibility(if (b) 0 else 8)
                val b4 = activity3.binding
                b4.divider.setVisibility(if (b) 0 else 8)
                // The flag is set before the two refresh calls, so any read of isRestoring inside
                // them sees the new state.
                activity3.isRestoring = b
                activity3.updateAppBarScroll()
                activity3.updateRestoreSummary()
                return Unit
            }

            3 -> {
                (target as PlayListNormaDetailFragment).sortStatus = p1 as SortStatus?
                return Unit
            }

            4 -> {
                val activity4 = target as RecycleBinActivity
                val n = p1 as Int
                // In edit mode a tap only flips the selection of row n and refreshes the row,
                // title and select-all box; an index outside the list skips the flip.
                if (activity4.viewModel.editMode.value) {
                    val song = activity4.adapter.items.getOrNull(n) as TrashSong?
                    if (song != null) {
                        song.selected = !song.selected
                    }
                    activity4.adapter.notifyItemChanged(n)
                    activity4.updateToolbarTitle()
                    activity4.updateSelectAllCheckbox()
                } else {
                    val oldIndex = activity4.playingIndex
                    // The previously playing row, if any, is shown as stopped before the tap is
                    // handled; -1 means no row is playing.
                    if (oldIndex >= 0) {
                        activity4.adapter.updatePlayState(
                            oldIndex,
                            TrashSongPlayState.STOPPED
                        )
                    }
                    // A track playing in the service is paused through a toggle before the bin
                    // plays its own item.
                    if (PlayerServiceClient.isPlaying()) {
                        PlayerServiceClient.togglePlayPause()
                    }
                    val song2 = activity4.adapter.items.getOrNull(n) as TrashSong?
                    if (song2 != null) {
                        val oldIndex2 = activity4.playingIndex
                        // A tap on a different row than the last one starts that song fresh. A tap
                        // on the same row, or a first tap with playingIndex at -1, pauses, resumes
                        // or starts depending on the local player. For example, with playingIndex
                        // 2, tapping row 5 plays it; tapping row 5 again while it plays pauses it.
                        if (oldIndex2 != -1 && oldIndex2 != n) {
                            song2.playState = TrashSongPlayState.PLAYING
                            activity4.adapter.notifyItemChanged(n)
                            activity4.playItem(song2)
                        } else {
                            val player = activity4.player
                            if (player != null && player.currentPlayer.isPlaying()) {
                                song2.playState = TrashSongPlayState.PAUSED
                                activity4.adapter.updatePlayState(
                                    n,
                                    song2.playState
                                )
                                activity4.player?.let { p ->
                                    PlayerHandler.handler
                                        .post(DeferredRunnable(p, 4))
                                }
                            } else {
                                val player2 = activity4.player
                                // A player that is initialized but not playing resumes the current
                                // item; otherwise the song plays from the start.
                                if (player2 != null && player2.currentPlayer.isInitialized()) {
                                    song2.playState = TrashSongPlayState.PLAYING
                                    activity4.adapter.updatePlayState(
                                        n,
                                        song2.playState
                                    )
                                    activity4.player?.start()
                                } else {
                                    song2.playState = TrashSongPlayState.PLAYING
                                    activity4.adapter.notifyItemChanged(n)
                                    activity4.playItem(song2)
                                }
                            }
                        }
                        val state = song2.playState
                        // Only PLAYING and PAUSED outcomes are logged.
                        if (state == TrashSongPlayState.PLAYING) {
                            val k = StringDecoder.decode("", "")
                            SharedHelpers.logEvent(
                                k,
                                StringDecoder.decode("", "")
                            )
                        } else if (state == TrashSongPlayState.PAUSED) {
                            val k2 = StringDecoder.decode("", "")
                            SharedHelpers.logEvent(
                                k2,
                                StringDecoder.decode("", "")
                            )
                        }
                    }
                    // The tapped index becomes the playing index even when no song exists at n.
                    activity4.playingIndex = n
                }
                return Unit
            }

            5 -> {
                return Hd_2.f(target as Hd_2, p1 as InMobiNative)
            }

            6 -> {
                return a0.a(target as a0, p1 as X_2)
            }

            else -> {
                // Media info is looked up for the engine's handle, then the service is told its
                // session is ready.
                val svc = target as MediaMusicService
                val engine = p1 as PlayerEngine
                engine.toString()
                Objects.toString(MediaInfoHelper.getInfo(svc, engine.getHandle()))
                svc.onSessionReady()
                return Unit
            }
        }
    }
}
