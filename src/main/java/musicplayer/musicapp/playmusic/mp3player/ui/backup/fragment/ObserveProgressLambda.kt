/*
 * While the fragment's view is at least STARTED, collects deletion progress and shows the done
 * count, a message with the total, and a bar. Null progress values are skipped, and collection
 * stops and restarts as the view lifecycle moves below and back into STARTED.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.roundToInt
import musicplayer.musicapp.playmusic.mp3player.R

internal class ObserveProgressLambda(
    private val fragment: RestoreDeletingFragment
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.deletion.progress.collect { progress ->
                if (progress == null) return@collect

                val done = progress.done
                val total = progress.total

                // This relies on the binding being present while the view lifecycle is STARTED.
                val currentBinding = fragment.binding!!
                currentBinding.titleText.text = "$done"
                currentBinding.messageText.text = fragment.getString(
                    R.string.restore_santa_deleting_duplicates_message,
                    "$total"
                )

                // Maps the done count into the 4%..100% range of the bar.
                val safeTotal = total.coerceAtLeast(1)
                // Clamping keeps a done count above total from overfilling the bar, and a total of
                // at least 1 avoids dividing by zero.
                val clampedDone = done.coerceIn(0, safeTotal)
                // For 50 of 100: 50 * 0.96 / 100 + 0.04 = 0.52, shown as 520 of 1000, and 0 done
                // still shows 40.
                val totalProgress = (clampedDone * 0.96f / safeTotal) + 0.04f

                currentBinding.progressIndicator.max = 1000
                currentBinding.progressIndicator.progress =
                    (totalProgress * 1000).roundToInt()
            }
        }
    }
}
