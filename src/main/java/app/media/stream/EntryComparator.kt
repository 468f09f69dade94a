package app.media.stream

import app.sorting.SortComparator

/** Puts the most recently played album first. */
class EntryComparator : Comparator<Any?> by SortComparator(1)
