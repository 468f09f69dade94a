package tracking

/** A screen that is recorded as the one in front while it lives. */
interface TrackedScreen {
    companion object {
        @JvmStatic
        var current: TrackedScreen? = null
    }
}
