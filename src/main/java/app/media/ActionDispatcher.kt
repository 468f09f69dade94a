/*
 * Routes callbacks to a UI or service object chosen by an integer code: each interface method
 * casts `target` to the type it needs, and `accept(Any?)` also switches on `type` to pick a
 * branch. A `type` and `target` pair that don't match makes a cast throw `ClassCastException`. The
 * no-argument form stores a main-looper `Handler` with type 11, which `removeCallbacks2` and
 * `postDelayed2` then drive. The remote-call overload sends telemetry and completes a task.
 * `isAllowed` and `get` delegate to a matcher and to a provider whose source is wrapped in a new
 * repository.
 */
package app.media

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.callback.ResultCallback
import app.data.DataRepository
import app.data.DataSource
import app.filter.StringMatcher
import provider.scoped.DelegatingProvider
import app.inject.InstanceProvider as ValueProvider
import app.nav.AppNavigator
import app.os.HandlerApi28
import app.functional.ValueConsumer
import app.ui.dtap.VolumeChangeView
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.d_2
import app.functional.StringFilter
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import java.lang.reflect.InvocationTargetException
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListNormaDetailFragment

/**
 * Multi-purpose callback whose behaviour is chosen by [type]; the no-argument form wraps an
 * asynchronous main-thread [Handler].
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val type: Int) :
    RemoteCall<zap, TaskCompletionSource<Void>>, ValueConsumer<Any?>, StringFilter, DelegatingProvider<Any?> {

    /**
     * Stores a main-looper handler from createAsyncMainHandler; removeCallbacks2 and postDelayed2
     * cast target to Handler, so they need this form or another Handler target.
     */
    constructor() : this(createAsyncMainHandler(), 11)

    fun removeCallbacks2(runnable: Runnable) {
        (target as Handler).removeCallbacks(runnable)
    }

    /**
     * Each branch casts both value and target to the types for that code, so the caller must pair
     * type, target and value to match.
     */
    override fun accept(value: Any?) {
        when (type) {
            4 -> {
                // The cast only checks the value's type; the callback gets false whatever the
                // throwable says.
                value as Throwable
                (target as ResultCallback).invoke(false)
            }
            5 -> {
                val list = value as List<*>
                // The cast to List<Song> is unchecked, so a wrong element type only fails when
                // DeleteSongCompat reads the element.
                DeleteSongCompat.delete(target as AppCompatActivity, list as List<Song>)
            }
            6 -> {
                // A null playlist passes straight through to the navigator.
                val playList = value as PlayList?
                AppNavigator.openPlaylistDetail(target as Activity, playList)
            }
            8 -> {
                val throwable = value as Throwable
                val fragment = target as PlayListManagerFragmentV2
                fragment.handleError(throwable)
            }
            9 -> {
                val list = value as List<*>
                val dialog = target as AddToPlaylistDialog
                dialog.adapter.setItems(list as List<PlayList>)
            }
            10 -> {
                val song = value as Song
                val emptyView = (target as PlayListNormaDetailFragment).emptyView
                if (emptyView != null) {
                    // A positive song id keeps one spacer at the bottom of the empty view, and
                    // zero or a negative id removes it; for example, id 5 adds the spacer if
                    // absent and id 0 drops it if present.
                    val hasBottomSpace = song.id > 0L
                    val binding = emptyView.binding
                    try {
                        val container = binding.container
                        // The spacer is found by its fixed view id, so repeated calls never add a
                        // second one.
                        val existing = container.findViewById<View?>(2131363304)
                        if (hasBottomSpace) {
                            if (existing == null) {
                                val spacer = View(container.context)
                                spacer.id = 2131363304
                                spacer.minimumHeight = d_2.r(56)
                                container.addView(spacer)
                                // The container re-measures after the child list changes.
                                container.requestLayout()
                            }
                        } else if (existing != null) {
                            container.removeView(existing)
                            container.requestLayout()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // The value is a volume change added to the current volume, and a null value
                // throws at `!!`. For example, current 7 and value -2 give 5.
                val volume = value as Int?
                val view = target as VolumeChangeView
                view.visibility = View.VISIBLE
                val currentVolume = view.currentVolume
                val newVolume = volume!! + currentVolume
                val audioManager = view.mAudioVolumeObserver.audioManager
                // With no audio manager the stream is not changed, but the bar, text and icon
                // still update.
                audioManager?.setStreamVolume(3, newVolume, 0)
                val binding = view.binding
                binding.volumeSeekBar.setProgress(newVolume)
                val volumeText = binding.volumeText
                val seekBar = binding.volumeSeekBar
                // The text shows the bar's progress after setProgress, which clamps to the bar's
                // range, not newVolume itself.
                volumeText.text = seekBar.getProgress().toString()
                // One drawable is used only when the progress is zero and the other for any other
                // value.
                val icon = if (seekBar.getProgress() == 0) 2131231471 else 2131231473
                binding.volumeIcon.setImageResource(icon)
                // Removing before reposting means the runnable runs 1000 ms after the latest
                // change, and each new change pushes it back again.
                view.removeCallbacks(view.runnable)
                view.postDelayed(view.runnable, 1000L)
            }
        }
    }

    /**
     * Hands the TelemetryData target to the client's service and then completes source with a null
     * result; if zae throws, source is left uncompleted by this method.
     */
    override fun accept(client: zap, source: TaskCompletionSource<Void>) {
        val service = client.service as zai
        val telemetryData = target as TelemetryData
        service.zae(telemetryData)
        source.setResult(null)
    }

    /**
     * Posts runnable on the handler target after j milliseconds.
     */
    fun postDelayed2(runnable: Runnable, j: Long) {
        (target as Handler).postDelayed(runnable, j)
    }

    override fun isAllowed(str: String): Boolean {
        return (target as StringMatcher).matches(str)
    }

    /**
     * Each call asks the provider target for a fresh DataSource and wraps it in a new
     * DataRepository.
     */
    override fun get(): Any? {
        val source = (target as ValueProvider).get() as DataSource
        return DataRepository(source)
    }

    companion object {
        /**
         * From API 28 the async handler comes from HandlerApi28. Older versions call Handler's
         * (Looper, Callback, boolean) constructor by reflection with true. If that constructor
         * can't be reached, a plain Handler is used instead.
         */
        private fun createAsyncMainHandler(): Handler {
            val looper = Looper.getMainLooper()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                HandlerApi28.createAsync(looper)
            } else {
                try {
                    // The boolean parameter is looked up as the primitive type so the signature
                    // matches the declared constructor.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (_: IllegalAccessException) {
                    // The fallback handlers in these three branches are ordinary handlers, without
                    // the async flag.
                    Handler(looper)
                } catch (_: InstantiationException) {
                    Handler(looper)
                } catch (_: NoSuchMethodException) {
                    Handler(looper)
                } catch (e: InvocationTargetException) {
                    // Unchecked exceptions thrown inside the constructor are rethrown as they are,
                    // and checked ones are wrapped in RuntimeException.
                    when (val cause = e.cause) {
                        is RuntimeException -> throw cause
                        is Error -> throw cause
                        else -> throw RuntimeException(cause)
                    }
                }
            }
        }
    }
}
