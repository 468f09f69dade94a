package app.sort.dialog

/** The options that the sort dialog offers for one list. */
interface ListSource {
    fun getItems(): List<SortOption>
}

/** The sorts of a list of songs: title, artist, album, duration and the dates. */
open class SongSortSource : ListSource {
    override fun getItems(): List<SortOption> = listOf(
        TitleSortOption(),
        PlainSortOption(),
        PlainSortOptionB(),
        DurationSortOption(),
        GroupedSortOption(),
        GroupedSortOptionB(),
        GroupedSortOptionC()
    )
}

/** The sorts of a list of groups of songs (albums, artists, genres, folders): name and size. */
open class GroupSortSource : ListSource {
    override fun getItems(): List<SortOption> = listOf(
        ModeSortOption(0),
        CountSortOption()
    )
}

/** The songs tab's and a folder's songs. */
class SortOptions : SongSortSource()

/** An album's songs. */
class SortCallback : SongSortSource()

/** An artist's songs. */
class BRActivityStateCollector : SongSortSource()

/** A list of songs. */
class RefreshState : SongSortSource()

/** A list of songs. */
class BackupDebugLog : SongSortSource()

/** A list sorted by name, artist or size. */
class BRActivityFunctionRef : ListSource {
    override fun getItems(): List<SortOption> = listOf(
        ModeSortOption(0),
        PlainSortOption(),
        CountSortOption()
    )
}

/** A list sorted by name, size or date. */
class CloudIndex : ListSource {
    override fun getItems(): List<SortOption> = listOf(
        ModeSortOption(0),
        CountSortOption(),
        GroupedSortOption()
    )
}

/** The folders tab: name or size. */
class ArtistsFragment : GroupSortSource()

/** The genres. */
class SortOptionList : GroupSortSource()
