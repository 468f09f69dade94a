/*
 * Routes one call to one of several unrelated UI or playback actions, chosen by the kind fixed at
 * construction. The activity field holds the target and the invoke argument carries the input, and
 * each branch casts both to the types it expects. A kind paired with the wrong target type fails
 * with ClassCastException on first use. Most branches act for their side effects and return Unit,
 * while kinds 5, 6 and 7 return a computed value.
 */
package app.callbacks2

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dispatch10.ShuffleToggleTask
import app.feedback.ui.FeedbackFragment
import app.player.service2.MediaMusicService
import com.inmobi.media.Kb_2
import com.inmobi.media.f3_2
import consumers.IndexedConsumer
import dev.android.player.framework.data.model.Song
import errorhandlers.IndexedErrorConsumer
import kotlinx.coroutines.launch
import media.PlayerHandler
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupClickHandler
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView
import player.AudioFocusPlayer
import player.PlayStatistics
import strings.StringDecoder
import task.PlayerEvent
import analytics.EventTracker as EventLogger
import java.util.HashSet

/**
 * Any kind outside 0 to 7 falls to the last branch, which refreshes the playback state of a
 * MediaMusicService.
 */
class DispatchFunction(@JvmField val activity: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        return when (kind) {
			0 -> {
				val activity = activity as TimerStatusDialog
				val viewInt = (view as View).id
				// A view id not matched by any option does nothing and the branch still returns
				// Unit.
				when (viewInt) {
					R.id.sleepTimerOption1 -> {
						val event = StringDecoder.decode("", "")
						val labelText: String
						val labelKey: String
						// The logged label pair is picked from isTimerSet before applyTimer runs,
						// so it reflects the state from before this click.
						if (activity.isTimerSet) {
							labelText = ""
							labelKey = ""
						} else {
							labelText = ""
							labelKey = ""
						}
						EventLogger.log(event, StringDecoder.decode(labelText, labelKey))
						// The same value goes to applyTimer and formatDuration so the shown text
						// matches the applied timer; options 2 to 4 use 2, 3 and 4 times this
						// value.
						activity.applyTimer(900000L, activity.formatDuration(900000L))
					}
					R.id.sleepTimerOption2 -> {
						val event = StringDecoder.decode("", "")
						val labelText: String
						val labelKey: String
						if (activity.isTimerSet) {
							labelText = ""
							labelKey = ""
						} else {
							labelText = ""
							labelKey = ""
						}
						EventLogger.log(event, StringDecoder.decode(labelText, labelKey))
						activity.applyTimer(1800000L, activity.formatDuration(1800000L))
					}
					R.id.sleepTimerOption3 -> {
						val event = StringDecoder.decode("", "")
						val labelText: String
						val labelKey: String
						if (activity.isTimerSet) {
							labelText = ""
							labelKey = ""
						} else {
							labelText = ""
							labelKey = ""
						}
						EventLogger.log(event, StringDecoder.decode(labelText, labelKey))
						activity.applyTimer(2700000L, activity.formatDuration(2700000L))
					}
					R.id.sleepTimerOption4 -> {
						val event = StringDecoder.decode("", "")
						val labelText: String
						val labelKey: String
						if (activity.isTimerSet) {
							labelText = ""
							labelKey = ""
						} else {
							labelText = ""
							labelKey = ""
						}
						EventLogger.log(event, StringDecoder.decode(labelText, labelKey))
						activity.applyTimer(3600000L, activity.formatDuration(3600000L))
					}
					R.id.sleepTimerOption5 -> {
						val event = StringDecoder.decode("", "")
						val labelText: String
						val labelKey: String
						if (activity.isTimerSet) {
							labelText = ""
							labelKey = ""
						} else {
							labelText = ""
							labelKey = ""
						}
						EventLogger.log(event, StringDecoder.decode(labelText, labelKey))
						// -1 means stop at the end of the current track
						activity.applyTimer(-1L, activity.getString(R.string.end_of_track))
					}
				}
				Unit
			}
			1 -> {
				val activity = activity as ShuffleImageView
				// The view stays disabled from here on, so further taps cannot start a second
				// toggle until something re-enables it.
				activity.isEnabled = false
				// Adding the subscription to the view's disposables ties it to their disposal; the
				// result goes to IndexedConsumer index 3 and errors go to IndexedErrorConsumer
				// index 2.
				activity.disposables.c(
					io.reactivex.rxjava3.internal.operators.flowable.m_2(ShuffleToggleTask())
						.k(mb.a_2.a())
						.f(Za.a_2.a())
						.g(IndexedConsumer(activity, 3), IndexedErrorConsumer(activity, 2))
				)
				Unit
			}
			2 -> {
				val activity = activity as FeedbackFragment
				// binding is forced non-null, so a click after the view's binding is cleared
				// throws here.
				activity.binding!!.feedbackInput.clearFocus()
				// The first picker intent names the images content URI plus a type; if starting it
				// throws, a second intent with only a type is tried, and both share request code
				// 1002 so one result handler covers either path.
				try {
					val intent = Intent(StringDecoder.decode("", ""))
					intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						StringDecoder.decode("", "")
					)
					activity.startActivityForResult(intent, 1002, null)
				} catch (e: Exception) {
					e.printStackTrace()
					try {
						val intent = Intent(StringDecoder.decode("", ""))
						intent.setType(StringDecoder.decode("", ""))
						activity.startActivityForResult(intent, 1002, null)
					} catch (e1: Exception) {
						e1.printStackTrace()
					}
				}
				Unit
			}
			3 -> {
				val activity = activity as AudioFocusPlayer
				val z = view as Boolean
				// The statistics event is posted only when playback starts, but the listener below
				// gets both true and false.
				if (z) {
					val map = PlayStatistics.build(activity.config, activity, activity.playbackInfo())
					val event = PlayerEvent(3, "Play_Start", map)
					PlayerHandler.handler.post(event)
				}
				activity.playingListener.invoke(z)
				Unit
			}
			4 -> {
				val activity = activity as BackupSelectorActivity
				// Progress is shown before the work starts; the coroutine runs in the activity's
				// lifecycleScope and is cancelled with that lifecycle.
				activity.showProgress()
				activity.lifecycleScope.launch(block = BackupClickHandler(activity, null))
				Unit
			}
			// Here activity is the collection being printed, so an element that is the collection
			// itself prints as a marker instead of recursing.
			5 -> if (view === activity) "(this Collection)" else view.toString()
			6 -> {
				val activity = activity as HashSet<String>
				val song = view as Song
				// A song belongs to the set when its parent folder is listed
				val index = song.path.lastIndexOf('/')
				// For "/music/rock/a.mp3" the last slash is at 11 and the parent is "/music/rock";
				// only that exact parent is matched, not higher folders, and a path with no slash
				// gives false.
				val songParent = index >= 0 && activity.contains(song.path.substring(0, index))
				songParent
			}
			7 -> {
				val activity = activity as Kb_2
				val f3Object = view as f3_2
				// The result of Kb_2.a is returned as this call's value.
				Kb_2.a(activity, f3Object)
			}
            else -> {
				val activity = activity as MediaMusicService
				activity.refreshPlaybackState()
				Unit
            }
		}
    }
}
