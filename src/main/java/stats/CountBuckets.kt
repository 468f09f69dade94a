package stats

/** Counts put into coarse ranges for analytics labels. */
object CountBuckets {
    private val bounds = intArrayOf(0, 1, 5, 10, 20, 50, 100)

    /** The range label of a song count, e.g. "6-10". */
    fun countBucketLabel(count: Int): String = bucket(count)

    /** The range label of a playlist count. */
    fun playlistBucketLabel(count: Int): String = bucket(count)

    private fun bucket(count: Int): String {
        if (count <= 0) return "0"
        var lower = 1
        for (upper in bounds) {
            if (upper == 0) continue
            if (count <= upper) return if (lower == upper) "$upper" else "$lower-$upper"
            lower = upper + 1
        }
        return "${bounds.last()}+"
    }
}
