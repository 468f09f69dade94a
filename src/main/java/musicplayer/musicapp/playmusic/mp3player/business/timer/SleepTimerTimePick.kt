/*
 * A horizontal row of three number pickers; setTime splits milliseconds across them and getTime
 * sums them back, so a round trip drops sub-second remainders and caps the hours.
 */
package musicplayer.musicapp.playmusic.mp3player.business.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSleepTimerPickBinding

/** Hour / minute / second pickers for the sleep timer; [getTime] gives the picked span in milliseconds. */
class SleepTimerTimePick @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ViewSleepTimerPickBinding

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_sleep_timer_pick, this)
        binding = ViewSleepTimerPickBinding.bind(this)
        binding.hourPicker.setRange(0, 23)
        binding.minutePicker.setRange(0, 59)
        binding.secondPicker.setRange(0, 59)
    }

    fun setTime(millis: Long) {
        val seconds = millis / 1000
        // Hours stop at 23, the picker's top, while minutes and seconds still come from the
        // remainder; e.g. 90,000,000 ms is 25 h and shows as 23:00:00.
        binding.hourPicker.value = (seconds / 3600).toInt().coerceAtMost(23)
        binding.minutePicker.value = (seconds / 60 % 60).toInt()
        binding.secondPicker.value = (seconds % 60).toInt()
    }

    /** Tells [listener] the picked span in milliseconds whenever one of the pickers changes. */
    fun setTimeSelectionListener(listener: (Long) -> Unit) {
        for (picker in arrayOf(binding.hourPicker, binding.minutePicker, binding.secondPicker)) {
            // Every change reads all three pickers back through getTime, so the listener gets the
            // whole span, not just the changed field.
            picker.setOnValueChangedListener { _, _, _ -> listener(getTime()) }
        }
    }

    fun getTime(): Long {
        val seconds = binding.hourPicker.value * 3600L +
            binding.minutePicker.value * 60L +
            binding.secondPicker.value
        return seconds * 1000
    }
}
