package app.conversion

import app.animators.BaseAnimation
import app.model2.DecodeOptions
import app.resource.DecodedResource

/** Turns what it holds into a result: keyframes into their animation, a decoded resource into another. */
interface ResultProvider {
    fun toResult(): BaseAnimation

    fun convert(resource: DecodedResource?, options: DecodeOptions): DecodedResource?
}
