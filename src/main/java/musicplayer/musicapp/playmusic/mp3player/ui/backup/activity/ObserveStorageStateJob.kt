/*
 * Renders the storage bar from the view model's storage state while the activity is at least
 * STARTED. A null state fills the three texts with a placeholder, empties the bar and hides the
 * extra group. Otherwise songBytes is shown as the total, playlistBytes as the used amount and
 * their difference as the free amount. The bar draws two fractions: the used share, and the share
 * after extraBytes are added. The extra group appears only when extraBytes is positive.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.max
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import strings.StringDecoder
import runtime.probe.Logger2 as ChatbotActivity

internal suspend fun BackupSelectorActivity.observeStorageState() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The bar view is read once per lifecycle restart and reused for every emission.
        val bar = binding.storageBarView
        viewModel.storageState.collect { state: BackupSelectorViewModel.StorageUsage? ->
            val views = bar.binding
            if (state == null) {
                val placeholder = StringDecoder.decode("", "")
                views.totalText.text = bar.context.getString(2131951881, placeholder)
                views.usedText.text = bar.context.getString(2131952891, placeholder)
                views.freeText.text = bar.context.getString(2131952117, placeholder)
                val usageBar = views.usageBar
                usageBar.usedFraction = 0f.coerceIn(0f, 1f)
                usageBar.projectedFraction = 0f.coerceIn(0f, 1f)
                // Called after both fractions are set, so that the bar redraws with the new
                // values.
                usageBar.invalidate()
                views.extraGroup.visibility = View.GONE
            } else {
                val totalBytes = state.songBytes
                val usedBytes = state.playlistBytes
                val usageBar = views.usageBar
                views.totalText.text = bar.context.getString(2131951881, ChatbotActivity.formatSize(totalBytes))
                views.usedText.text = bar.context.getString(2131952891, ChatbotActivity.formatSize(usedBytes))
                // The free size is floored at zero, so a used size above the total shows 0 rather
                // than a negative size.
                views.freeText.text = bar.context.getString(
                    2131952117,
                    ChatbotActivity.formatSize(max(0L, totalBytes - usedBytes))
                )
                // A total of zero or less gives 0, which avoids dividing by zero. For example, 300
                // of 1000 gives 0.3, while 1500 of 1000 is clamped to 1.
                val usedFraction = if (totalBytes <= 0L) 0f
                else (usedBytes.toDouble() / totalBytes).toFloat().coerceIn(0f, 1f)
                val extraBytes = state.extraBytes
                // Space in use once the pending items are added.
                val projectedBytes = usedBytes + extraBytes
                // For example, 300 used plus 400 extra out of 1000 gives 0.7. Larger sums are
                // clamped to 1.
                val projectedFraction = if (totalBytes <= 0L) 0f
                else (projectedBytes.toDouble() / totalBytes).toFloat().coerceIn(0f, 1f)
                usageBar.usedFraction = usedFraction.coerceIn(0f, 1f)
                usageBar.projectedFraction = projectedFraction.coerceIn(0f, 1f)
                usageBar.invalidate()
                if (extraBytes > 0L) {
                    views.extraGroup.visibility = View.VISIBLE
                    views.extraText.text = "+" + ChatbotActivity.formatSize(extraBytes)
                    // The warning color is used when used plus extra exceeds the total, as with
                    // 700 plus 400 against 1000. Otherwise the accent color is used. The chosen
                    // color tints both the bar's secondary segment and the dot.
                    val color = if (projectedBytes > totalBytes) bar.warningColor else bar.accentColor
                    usageBar.setSecondaryColor(color)
                    views.extraDot.backgroundTintList = ColorStateList.valueOf(color)
                } else {
                    views.extraGroup.visibility = View.GONE
                }
            }
        }
    }
}
