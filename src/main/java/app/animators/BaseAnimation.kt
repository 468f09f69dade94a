package app.animators

/**
 * A value that moves through [keyframes] (app.animation.Keyframe) while [progress] goes from 0 to 1;
 * [getValue] is the value at the current progress.
 */
abstract class BaseAnimation(@JvmField val keyframes: List<*>) {
    @JvmField
    var progress: Float = 0f

    abstract fun getValue(): Any?
}
