package app.sort.dialog

/** The artists tab: by name or by number of songs. */
class SortOptionSource : GroupSortSource()
