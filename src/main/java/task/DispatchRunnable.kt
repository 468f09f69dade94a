/*
 * Runs one action chosen by id on two untyped constructor arguments. run() casts the arguments to
 * the types that branch expects, so a caller must pair each id with matching objects or get a
 * ClassCastException. The branches forward sink or decoder data, call a player callback, reset
 * recycle bin playback after an error, or complete a TaskRunner future.
 */
package task

import android.widget.toast.ToastCompat
import androidx.appcompat.app.player.core.exception.PlayerFileNotFoundException
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper as b_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.a_2
import androidx.media3.exoplayer.DecoderCounters as f_2
import app.function2.Function1
import app.function2.Function2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Fi
import com.inmobi.media.Qm
import events.EventDispatcher
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.data.TrashSongPlayState
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import tasks.TaskRunner

// Runs one of several deferred actions, selected by id, on the two stored arguments.
class DispatchRunnable(
	@JvmField val id: Int,
	@JvmField val runnable: Any?,
	@JvmField val throwable: Any?,
) : Runnable {

	@Suppress("UNCHECKED_CAST")
	override fun run() {
		// Any id not listed, including a negative one, falls into the else branch and is handled
		// as the Qm case.
		when (id) {
			0 -> {
				val dispatcher = runnable as a_2
				val sinkEvent = throwable as AudioSink.AudioTrackConfig
				dispatcher.b.`this$0`.r.d(sinkEvent)
			}
			1 -> {
				val dispatcher = runnable as EventDispatcher
				val counters = throwable as f_2
				dispatcher.listener.`this$0`.r.m(counters)
			}
			2 -> {
				// A null callback makes this branch do nothing; a non-null callback with a null
				// player throws at player!!.
				val callback = runnable as Function2<b_2?, Any?, Any?>?
				val player = throwable as b_2?
				if (callback != null) {
					callback.invoke(player, player!!.d())
				}
			}
			3 -> {
				val activity = runnable as RecycleBinActivity
				val e = throwable as Throwable?
				activity.adapter.updatePlayState(activity.playingIndex, TrashSongPlayState.PAUSED)
				// The job is cancelled and then set to null, so later code sees no update job
				// running.
				val job = activity.updateJob
				if (job != null) {
					job.cancel(null)
				}
				activity.updateJob = null
				// The message depends on the error: PlayerFileNotFoundException gets the
				// file-not-found string, while any other throwable, or null, gets the
				// uncompleted-file string.
				ToastCompat.e(
					true, activity, false,
					if (e is PlayerFileNotFoundException) activity.getString(R.string.trash_player_file_not_found)
					else activity.getString(R.string.recycle_bin_uncompleted_file)
				).g()
			}
			4 -> {
				val task = runnable as Runnable?
				val future = (throwable as TaskRunner.Callback).`this$0`
				// A null task throws NullPointerException inside the try, so that error also goes
				// to setException; only Exception is caught, so an Error leaves the future unset.
				try {
					task!!.run()
					future.setResult(null)
				} catch (e: Exception) {
					future.setException(e)
				}
			}
			5 -> Fi.b(runnable as Function1<*, *>?, throwable as Fi?)
			else -> Qm.a(runnable as Qm?, throwable as AdMetaInfo?)
		}
	}
}
