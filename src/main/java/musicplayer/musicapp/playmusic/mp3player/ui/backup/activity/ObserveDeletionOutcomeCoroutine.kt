/*
 * Turns each deletion outcome from the view model into user feedback while the activity is
 * STARTED. Success and Partial show the deleted and failed counts, and only Success then finishes
 * the activity. Failure, Aborted and Denied each make a ToastCompat call, with Denied passing a
 * different number. Each outcome is handled once before the replay cache is cleared.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import analytics.EventTracker as Analytics
import android.widget.toast.ToastCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import deletion.RestoreDeletion
import kotlinx.coroutines.ExperimentalCoroutinesApi
import strings.StringDecoder

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun RestoreSelectorActivity.observeDeletionOutcome(): Any? {
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        val activity = this@observeDeletionOutcome
        activity.viewModel.deletion.deletionOutcome.collect { outcome ->
            when (outcome) {
                is RestoreDeletion.Outcome.Success -> {
                    // Success, Partial and Failure log an analytics event; Aborted and Denied do
                    // not.
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // The third argument is true only on Success and false for Partial.
                    activity.showDeletionResult(outcome.deletedCount, outcome.failedCount, true)
                    // Finishing comes after the result call so the counts are passed before the
                    // activity closes.
                    activity.finish()
                }
                is RestoreDeletion.Outcome.Partial -> {
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    activity.showDeletionResult(outcome.deletedCount, outcome.failedCount, false)
                }
                RestoreDeletion.Outcome.Failure -> {
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    ToastCompat.c(activity, 2131951921, false).g()
                }
                RestoreDeletion.Outcome.Aborted -> {
                    // Aborted passes the same arguments as Failure but skips the analytics event.
                    ToastCompat.c(activity, 2131951921, false).g()
                }
                RestoreDeletion.Outcome.Denied -> {
                    ToastCompat.c(activity, 2131952103, false).g()
                }
            }
            // Drop the handled outcome so it is not replayed to the next collector
            activity.viewModel.deletion.mutableDeletionOutcome.resetReplayCache()
        }
    }
    return Unit
}
