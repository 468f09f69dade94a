package search

/** The lyrics search that the user started again with edited song info ([kind] as the screen passes it). */
class SearchCallbacks(@JvmField val kind: Int)
