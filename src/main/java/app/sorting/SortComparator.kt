package app.sorting

import dev.android.player.framework.data.model.Album

/** Orders albums for the albums header; kind 1 puts the most recently played first. */
class SortComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (b as Album).recent.compareTo((a as Album).recent)
}
