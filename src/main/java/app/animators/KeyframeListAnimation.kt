package app.animators

import app.animation.Keyframe

/** Steps through the keyframes: the value is that of the keyframe the current progress falls in. */
class KeyframeListAnimation(keyframes: List<*>) : BaseAnimation(keyframes) {
    override fun getValue(): Any? {
        var current = keyframes[0] as Keyframe<*>
        for (item in keyframes) {
            val keyframe = item as Keyframe<*>
            if (progress >= keyframe.getStartProgress()) {
                current = keyframe
            }
        }
        return if (progress >= current.getEndProgress() && current.endValue != null) current.endValue else current.startValue
    }
}
