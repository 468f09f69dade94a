package app.dispatch7

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A view that draws an animation frame by frame: while it is attached, sized, running and not paused,
 * the frame runnable moves it to its next frame ([updateFrame]) and redraws it.
 */
abstract class AppDatabase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    var frameWidth: Int = DEFAULT_VALUE
    var frameHeight: Int = DEFAULT_VALUE
    var isRunning: Boolean = false
    var isPaused: Boolean = false

    /** Moves to the next frame of the animation. */
    abstract fun updateFrame()

    companion object {
        /** The size of a view that has no frame yet. */
        const val DEFAULT_VALUE = 0
    }
}
