package app.sort.dialog

/** One choice in the sort dialog; [isRemovable] tells whether the option sorts in reverse. */
interface SortOption : SortOptionTexts {
    val isRemovable: Boolean
        get() = isAscending()
}
