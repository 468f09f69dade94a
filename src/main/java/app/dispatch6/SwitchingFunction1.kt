/*
 * Packs many unrelated callbacks into one Function1. invoke casts target and value to the types
 * that kind expects and runs that branch, so pairing a kind with the wrong target or value type
 * fails with a ClassCastException. Branch 0 returns a Boolean, branches 5 to 7 return whatever
 * their static helpers return, and the rest perform side effects and return Unit.
 */
package app.dispatch6

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.model.P_2
import analytics.EventTracker as EventLogger
import playback.PlaybackManager
import app.function2.Function1
import app.lyrics.listeners.CoroutineLambda
import media.MediaInfoHelper
import app.media.MediaLog
import app.nowplaying.NowPlayingBusinessFragment
import app.player.service2.MediaMusicService
import app.util.ViewStrings
import com.inmobi.media.B6_2
import com.inmobi.media.Ej
import com.inmobi.media.S5_2
import com.inmobi.media.n1_2
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.framework.data.model.Directory
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListDailyDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import strings.StringDecoder

/** Callback that runs one of several actions on [target], selected by [kind]. */
class SwitchingFunction1(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // true for a hidden directory whose path is not in the list
            0 -> (target as ArrayList<*>).let { paths ->
                val directory = value as Directory
                directory.isHidden && !paths.contains(directory.path)
            }
            1 -> (target as SettingsFragment).run {
                val event = ViewStrings.compose("", "", value as View, "", "")
                val label = StringDecoder.decode("", "")
                // context is null once the fragment is detached, and then neither the equalizer
                // screen starts nor the event is logged.
                context?.let { ctx ->
                    startActivity(Intent(ctx, EqualizerActivityV2::class.java))
                    EventLogger.log(event, label)
                }
                Unit
            }
            2 -> (target as LyricsEditActivity).run {
                val enabled = value as Boolean
                // The coroutine runs on the main dispatcher in the activity's lifecycle scope, so
                // it is cancelled when the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main, block = CoroutineLambda(enabled, this, null))
                Unit
            }
            3 -> (target as PlayListDailyDetailFragment).run {
                val view = value as View
                // The job is tied to the fragment's view lifecycle, so it is cancelled when the
                // view is destroyed. viewLifecycleOwner throws if no view exists.
                viewLifecycleOwner.lifecycleScope.launch(
                    block = PlayListDailyDetailFragment.ViewCreatedJob(view, this, null))
                Unit
            }
            4 -> (target as PlaybackManager).run {
                val item = value as androidx.appcompat.app.player.core.inner.a_2
                val context = appContext
                val manager = playerManager
                MediaLog.log("",
                    "" + MediaInfoHelper.from(context, item.getStoredSource()).title + "" + item.tag)
                // When already prepared, an initialized current player resumes. Otherwise
                // preparePlayback(this, false) runs only when inactive or when auto play is off.
                if (isPrepared) {
                    if (manager.currentPlayer()?.isInitialized() ?: false) {
                        PlaybackManager.resumePlayback(this)
                    } else if (!isActive() || !manager.autoPlay) {
                        PlaybackManager.preparePlayback(this, false)
                    }
                } else {
                    // For the first item, the current onReady receives it before being replaced by
                    // a new P_2(2). isPrepared is then set, so later items take the branch above.
                    onReady.invoke(item)
                    val pending = P_2(2)
                    isPrepared = true
                    onReady = pending
                    manager.started = true
                    startPlayback()
                }
                // onItemSelected is notified for every item, prepared or not.
                onItemSelected.invoke(item)
                Unit
            }
            5 -> Ej.a(target as Ej, value as Boolean)
            6 -> S5_2.a(target as S5_2, value as Throwable)
            7 -> n1_2.a(target as n1_2, value as B6_2)
            8 -> (target as MediaMusicService).run {
                Objects.toString(MediaInfoHelper.from(this, value))
                // Uri and String values each launch their own job on the service scope, and any
                // other type launches nothing.
                if (value is Uri) {
                    getScope().launch(block = MediaMusicService.HandleUriJob(this, value, null))
                } else if (value is String) {
                    getScope().launch(block = MediaMusicService.HandlePathJob(this, value, null))
                }
                Unit
            }
            else -> (target as NowPlayingBusinessFragment).run {
                val shown = value as Boolean?
                val indicator = getBinding().indicator
                // A null value throws at !! before the visibility changes.
                indicator.visibility = if (!shown!!) View.GONE else View.VISIBLE
                Unit
            }
        }
    }
}
