package shapes

/** A trim of an animated shape: start and end in percent, offset in degrees. */
class TrimPath(
    @JvmField val hidden: Boolean,
    @JvmField val start: Value,
    @JvmField val end: Value,
    @JvmField val offset: Value
) {
    /** One (possibly animated) number of the trim. */
    fun interface Value {
        fun floatValue(): Float
    }
}
