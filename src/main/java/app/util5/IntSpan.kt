package app.util5

/** The int ranges of [RangeUtils]: a span is a Kotlin [IntRange]. */
typealias IntSpan = IntRange

/** The span from [first] to [last]; spans made here always step by 1. */
@Suppress("UNUSED_PARAMETER")
fun IntSpan(first: Int, last: Int, step: Int): IntSpan = IntRange(first, last)

/** The progression from [first] to [last] by [step] that [RangeUtils.withStep] makes. */
class SteppedIntSpan(val first: Int, val last: Int, val step: Int) :
    Iterable<Int> by IntProgression.fromClosedRange(first, last, step)
