/*
 * Routes a one-argument callback to one of several unrelated handlers, chosen by the integer kind
 * fixed at construction. Each branch casts target to the object it acts on and arg to that
 * handler's input, so a mismatched pair throws ClassCastException at the cast. The handlers cover
 * track preparation and completion, the settings scan entry, song deletion results, recycle-bin
 * progress polling, theme preview setup, album membership, hiding a song and backup search. Most
 * branches return Unit, but kind 7 returns a Boolean, and kind 8 and the fallback return whatever
 * their delegate returns.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Editable
import android.view.View
import androidx.appcompat.app.player.core.inner.PlayerEngine
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import app.coroutines.CoroutineLauncher
import app.hidden.ui.LoadingExceptionHandler
import app.hidden.ui.OnHiddenSongLambda
import app.hidden.ui.SongListFragment
import app.manager.songs.SongsManagerFragment
import app.player.multi.AutoStartNextCallback
import app.prefs.MultiTypeCallback
import app.prefs.ResourceHelper
import app.theme.viewmodel.CustomThemeEditViewModel
import app.themeselect.ThemePreviewFragment
import app.typeface.SharedHelpers
import com.inmobi.media.Ff
import com.inmobi.sdk.InMobiSdk
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import media.BoxCheckedListener
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemePreviewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.ProgressPollingCoroutine
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import player.AudioFocusPlayer
import player.PlayerConfig
import playback.PlaybackManager
import strings.StringDecoder
import task.PlayerEvent

/**
 * target and kind never change after construction, so a given instance always runs the same
 * branch.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    override operator fun invoke(arg: Any?): Any? = when (kind) {
        6 -> {
            val service = target as PlaybackManager
            val engine = arg as PlayerEngine
            PlayerLog.logTagged("PlaybackManager", "onPrepared Title=${MediaInfoHelper.getInfo(service.context, engine.getHandle()).title} Duration=${engine.getCurrentPosition()}")

            // The state is published as paused at position 0 with the service's current speed.
            // Progress scheduling, the playlist save and the prepared callback run only after it
            // is set.
            val builder = service.buildPlaybackState()
            builder.setState(PlaybackStateCompat.STATE_PAUSED, 0L, service.getSpeed())
            service.updatePlaybackState(builder.build())
            service.scheduleProgress()
            service.postSavePlayList(false)
            service.preparedCallback(engine)
            Unit
        }
        0 -> {
            val frag = target as SettingsFragment
            // arg must be a View; any other value throws here, before the context check.
            val id = MultiTypeCallback.decodeWithView("", "", arg as View, "", "")
            val txt = StringDecoder.i("", "")
            // Both the scan screen launch and the event log sit inside let, so a fragment with no
            // context does neither.
            frag.context?.let {
                frag.startActivity(Intent(it, SongScanActivity::class.java))
                SharedHelpers.logEvent(id, txt)
            }
            Unit
        }
        9 -> {
            val frag = target as SongsManagerFragment
            val result = arg as DeleteSongCompat.DeleteResult
            if (result is DeleteSongCompat.DeleteResult.Success) {
                // The deleted paths become a set so each lookup in the filter is a hash lookup
                // rather than a list scan.
                val deleted = result.deletedPaths.toSet()
                val remaining = frag.songAdapter.getItems()
                    .filter { (it as Song).path in deleted }

                frag.songAdapter.updateSongs(remaining)
                frag.songAdapter.notifyUpdated(remaining)
                // When the adapter ends up empty, the empty-state scroll view is shown and the
                // header is marked as having nothing. binding is asserted non-null, so this throws
                // if the view is gone.
                if (frag.songAdapter.dataList.isEmpty()) {
                    frag.binding!!.scrollView.visibility = View.VISIBLE
                    frag.binding!!.selectedAllHeader.setNothing(true)
                }

                // The title uses the plural form for the adapter's current count; for example, 3
                // items selects the x_songs quantity string for 3. Results other than Success
                // change nothing.
                frag.binding!!.toolbar.title = ResourceHelper.getPluralString(frag.context, R.plurals.x_songs, frag.songAdapter.getItems().size)
            }
            Unit
        }
        5 -> {
            val frag = target as RecycleBinActivity
            // Only true restarts polling; false leaves any running job as it is.
            if (arg as Boolean) {
                val idx = frag.playingIndex
                // The previous job is cancelled before the new launch, so at most one polling
                // coroutine from this path runs at a time. It starts from the index read just
                // above.
                frag.updateJob?.cancel()
                frag.updateJob = CoroutineLauncher.launch(
                    scope = frag.lifecycleScope,
                    block = ProgressPollingCoroutine(frag, idx)
                )
            }
            Unit
        }
        // Passes the target and the Boolean argument to Ff.b and returns its result.
        8 -> Ff.b(target as Ff, arg as Boolean)
        3 -> {
            val service = target as AudioFocusPlayer
            val engine = arg as PlayerEngine

            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-" + service.getCurrentPlayer()?.tag + " onCompletion " + MediaInfoHelper.getInfo(service.context, service.getSong()))
            val stats = PlayerConfig.buildStatistics(service.context, engine, service.getSong())
            // The completion statistics are posted as event 3 on the shared handler before the
            // lock is taken.
            PlayerHandler.handler.post(PlayerEvent(3, "Play_Success", stats))

            // Locking on the service keeps the player swap and the flag updates from interleaving
            // with other code that locks the same service.
            synchronized(service) {
                PlayerLog.log("dispatchOnPlayerOnCompletion player == mCurrentPlayer :" + (engine == service.getCurrentPlayer()) + " " + (service.getNextPlayer()?.isInitialized() ?: false) + " " + service.autoPlayNext + " , nextId:" + service.getNextPlayer()?.getAudioSessionId())
                if (service.autoPlayNext) {
                    // The hand-off happens only if the finished engine is still current and a next
                    // player is initialized. Otherwise the else branch handles a missing or
                    // unready next player.
                    if (engine == service.getCurrentPlayer() && service.getNextPlayer()?.isInitialized() == true) {
                        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-" + service.getCurrentPlayer()?.tag + " release")
                        // The finished player is released before the next one replaces it.
                        service.getCurrentPlayer()?.release()
                        service.getNextPlayer()?.let { next ->
                            // While the next player is cross-fading, leave without notifying the listener
                            if (service.nextCrossfading) {
                                return@synchronized
                            }
                            // The next player becomes current, inherits the service's playing and
                            // state listeners, and gets an AutoStartNextCallback for its own
                            // completion.
                            service.currentPlayer = next
                            service.getCurrentPlayer()?.playingListener = service.playingListener
                            service.getCurrentPlayer()?.stateListener = service.stateListener
                            PlayerLog.log("MultiMusicPlayer Completion Next Start " + MediaInfoHelper.getInfo(service.context, next.getStoredSource()))
                            service.getCurrentPlayer()?.setCompletionCallback(AutoStartNextCallback(service))
                        }
                    } else {
                        if (service.nextCrossfading) {
                            PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnCompletion NextPlayer is CrossFading")
                            return@synchronized
                        }
                        PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnCompletion Play_Auto_Start_Next, but NextPlayer is not init")
                        // With no next song queued, the current player is paused. In either case
                        // autoPlayNext is set back to true.
                        if (service.nextSong == null) {
                            PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnCompletion NextSong is Null")
                            service.getCurrentPlayer()?.pause()
                        }
                        service.autoPlayNext = true
                    }
                } else {
                    PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnCompletion Next Not Auto Play")
                    // With auto-play off, the player is paused and rewound to 0. autoPlayNext is
                    // reset so the next completion advances unless the flag is cleared again, and
                    // the shared listener gets state 4.
                    service.getCurrentPlayer()?.pause()
                    service.getCurrentPlayer()?.seekTo(0L)
                    service.autoPlayNext = true
                    BoxCheckedListener.instance.setState(4)
                }
                service.completionPending = false
                // The completion listener is called with the finished engine while the lock is
                // still held.
                service.completionListener.invoke(engine)
                Unit
            }
            // This line runs even after an early return for a cross-fading next player. On that
            // path handlingCompletion is still cleared, but completionPending and the listener are
            // skipped.
            service.handlingCompletion = false
            Unit
        }
        1 -> {
            val frag = target as ThemePreviewFragment
            val state = arg as CustomThemeEditViewModel.CustomThemeEditState?
            ThemePreviewFragment.START_INDEX
            val themeList = state?.themeList
            // Setup needs a non-null state whose theme list exists and is non-empty. A null state,
            // a null list or an empty list finishes the host activity instead.
            if (state != null && themeList?.themes?.isEmpty() == false) {
                // backgrounds is asserted non-null once the theme list check passes.
                val backgrounds = state.backgrounds!!
                StringDecoder.i("", "")
                val adapter = ThemePreviewFragment.BackgroundAdapter()
                adapter.backgrounds = backgrounds
                (frag.binding as FragmentThemePreviewBinding).pager.adapter = adapter
                // The pager gets a composite of the scale transformer and a margin transformer
                // whose width is r(20).
                val composite = CompositePageTransformer()
                composite.addTransformer(ThemePreviewFragment.ScalePageTransformer())
                composite.addTransformer(MarginPageTransformer(com.google.android.play.core.appupdate.d_2.r(20)))
                (frag.binding as FragmentThemePreviewBinding).pager.setPageTransformer(composite)
                (frag.binding as FragmentThemePreviewBinding).pager.setCurrentItem(state.themeIndex, false)

                frag.applyBackground(state.background, true)
            } else {
                frag.hostActivity?.finish()
            }
            Unit
        }
        7 -> {
            val set = target as HashSet<Long>
            val song = arg as Song
            // Returns true when the song's albumId is in the set.
            set.contains(song.albumId)
        }
        2 -> {
            val frag = target as SongListFragment
            val song = arg as Song
            // Visibility 0 is View.VISIBLE, so a second hide job is not launched while the loading
            // view is showing. A null binding also passes the check and launches.
            if (frag.binding?.loadingView?.visibility != 0) {
                frag.binding?.loadingView?.visibility = 0
                // The hide runs on the IO dispatcher, with LoadingExceptionHandler receiving any
                // failure.
                CoroutineLauncher.launch(
                    scope = frag.lifecycleScope,
                    context = Dispatchers.IO + LoadingExceptionHandler(frag),
                    block = { OnHiddenSongLambda(song).invoke() }
                )
            }
            val action = StringDecoder.i("", "")
            val screen = StringDecoder.i("", "")
            // The event is logged on every call, even when no job was launched.
            SharedHelpers.logEvent(action, screen)
            Unit
        }
        4 -> {
            val act = target as BackupSelectorActivity
            // A null Editable becomes an empty query. The view model state is updated before the
            // adapter filters on the same text.
            val searchTerm = (arg as Editable?)?.toString() ?: ""
            val state = act.viewModel.searchQuery
            state.value = searchTerm
            act.adapter.filter(searchTerm)
            Unit
        }
        else -> InMobiSdk.b(target as Context, arg as String)
    }
}
