package sorting

import dev.android.player.framework.data.model.Song

/** Kind 3: the most recently played songs first. */
class ItemComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            else -> (second as Song).recent.compareTo((first as Song).recent)
        }
    }
}
