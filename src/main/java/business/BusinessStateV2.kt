package business

/** The state of the splash screen's second business handler (its observer reads it on each lifecycle step). */
object BusinessStateV2 {
    @JvmField
    var state: Int = 0
}
