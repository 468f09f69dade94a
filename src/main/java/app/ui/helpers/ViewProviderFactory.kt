/*
 * Wraps a target object and a kind number in a no-argument function that casts the target and
 * returns what that kind builds: a preference value, sleep-timer state, view binding, view model,
 * player or controller. Kinds 1 and the fallback act on the target and return Unit. Most branches
 * create a new object on each call.
 */
package app.ui.helpers

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkDatabase_Impl
import app.player.service.PlaybackController as PlayerController
import dev.android.player.business.service.databinding.ActivityEqualizerV2Binding
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import app.lyrics.listeners.LyricsEditViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import app.nowplaying.NowPlayingRectBaseFragment
import app.nowplaying.support.PageScroller
import player2.PlayerBinder
import player2.SleepTimerState
import app.player.service2.MediaMusicService
import strings.StringDecoder
import app.prefs.AppPrefs

class ViewProviderFactory(private val arg: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val target = arg
        when (kind) {
            0 -> {
                val activity = target as LanguageSelectionActivity
                // AppPrefs.getInstance runs on each call before syncInterval is read.
                return AppPrefs.getInstance(activity).syncInterval
            }
            1 -> {
                val picker = target as RestoreFilePicker.PickerFragment
                val launcher = picker.getPickerLauncher()
                // The picker's launcher is dismissed and isReady set before the activity-result
                // launcher starts with three decoded strings as input.
                launcher.dismiss()

                picker.isReady = true
                val launcher2 = picker.launcher
                val array = arrayOf(
                    StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                launcher2.launch(array)
                return Unit
            }
            2 -> {
                val playbackManager = (target as PlayerBinder).playbackManager
                // Every call returns a fresh state with startedAt -1, durationMillis 0 and
                // sleepMode -1, reporting to the binder's playback manager.
                val state = SleepTimerState()
                state.startedAt = -1L
                state.durationMillis = 0L
                state.sleepMode = -1
                state.callback = playbackManager
                return state
            }
            3 -> {
                val activity = target as EqualizerActivityV2
                // Inflated without a parent, so the caller must attach binding.root itself.
                return ActivityEqualizerV2Binding.inflate(activity.layoutInflater)
            }
            4 -> {
                val activity = target as LyricsEditActivity
                val application: Application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory(application)
                // ViewModelProvider returns the activity's existing LyricsEditViewModel if one was
                // already created, so repeated calls share it.
                return ViewModelProvider(activity, factory).get(
                    LyricsEditViewModel::class.java
                )
            }
            5 -> {
                val impl = target as WorkDatabase_Impl
                return androidx.work.impl.model.A_2(impl)
            }
            6 -> {
                return com.inmobi.media.Sk.m(target as com.inmobi.media.Sk)
            }
            7 -> {
                return com.inmobi.media.V_2.c(target as com.inmobi.media.V_2)
            }
            8 -> {
                return com.inmobi.media.n1_2.d(target as com.inmobi.media.n1_2)
            }
            9 -> {
                val service = target as MediaMusicService
                return service.player
            }
            10 -> {
                val activity = target as PlayerActivity
                // A new controller is bound to the activity on each call.
                return PlayerController(activity)
            }
            else -> {
                val fragment = target as NowPlayingRectBaseFragment
                val value = fragment.pageScrollerLazy.value as PageScroller
                val binding = fragment.binding!!
                // Reading pageScrollerLazy.value creates the scroller on first use; the page
                // before the current one is the target, so current item 3 scrolls to 2.
                value.scrollTo(binding.viewPager.currentItem - 1)
                return Unit
            }
        }
    }
}
