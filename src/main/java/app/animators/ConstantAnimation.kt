package app.animators

import app.animation.Keyframe

/** Keyframes that never change: the value is the first keyframe's start value at any progress. */
class ConstantAnimation(keyframes: List<*>) : BaseAnimation(keyframes) {
    override fun getValue(): Any? = (keyframes[0] as Keyframe<*>).startValue
}
