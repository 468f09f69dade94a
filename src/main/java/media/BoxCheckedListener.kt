package media

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The player's last reported state change (0 paused for lost focus, 3 end of the queue reached,
 * 4 completed without playing on), handed to the listeners registered here.
 */
class BoxCheckedListener {
    @Volatile
    var state: Int = -1
        private set

    val listeners: MutableSet<(Int) -> Unit> = CopyOnWriteArraySet()

    fun setState(value: Int) {
        state = value
        for (listener in listeners) listener.invoke(value)
    }

    fun updateState(value: Int) {
        setState(value)
    }

    fun dispatch(value: Int) {
        setState(value)
    }

    /** Told the changes of the now-playing seek bar. */
    interface SeekBarListener : android.widget.SeekBar.OnSeekBarChangeListener

    companion object {
        @JvmField
        val instance = BoxCheckedListener()
    }
}
