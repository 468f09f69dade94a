package app.backup.adapter

import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.ItemProgress
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.Phase
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.ui.backup.adapter.GroupPos

/**
 * The rows of the running backup/restore list: playlists with the songs under them, songs that
 * no playlist holds, and the progress of each item by its id.
 */
class BackupStateStore {

    /** One row of the list: a playlist (with [children]) or a song that no playlist holds. */
    class Group(
        val id: String,
        val item: Any,
        val isOrphan: Boolean,
        val childIds: Set<String>,
        val children: List<Any>,
    ) {
        val isHeader: Boolean get() = !isOrphan
    }

    var sourceData: List<Any> = emptyList()
    val progressById = HashMap<String, ItemProgress>()
    var groups: Map<String, Group> = emptyMap()

    /** Song id -> ids of the playlists that hold it. */
    var childIdsByParent: Map<String, Set<String>> = emptyMap()

    /** Playlist id -> ids of its songs. */
    var parentsOf: Map<String, List<String>> = emptyMap()
    val groupMembers: Map<String, List<String>> get() = parentsOf

    val expandedIds = HashSet<String>()
    val collapsedIds = HashSet<String>()
    val touchedGroupIds = HashSet<String>()

    var displayItems: List<BackupItem> = emptyList()
    val items: List<BackupItem> get() = displayItems

    fun rebuild() = rebuildDisplayItems()

    fun rebuildDisplayItems() {
        val list = ArrayList<BackupItem>()
        for (group in groups.values) {
            list.add(BackupItem.PlainItem(false, group.id, group.item))
            if (!group.isHeader || group.id !in expandedIds || group.id in collapsedIds) continue
            val last = group.children.size - 1
            group.children.forEachIndexed { index, child ->
                val pos = when {
                    last == 0 -> GroupPos.ONLY
                    index == 0 -> GroupPos.TOP
                    index == last -> GroupPos.BOTTOM
                    else -> GroupPos.MIDDLE
                }
                list.add(BackupItem.GroupedItem(child, idOf(child) ?: index.toString(), false, pos, true))
            }
        }
        displayItems = list
    }

    fun progressFor(item: Any): ItemProgress? = idOf(item)?.let { progressById[it] }

    companion object {
        /** Phases after which a playlist's row and its songs' rows are repainted together. */
        val TRACKED_PHASES = setOf(Phase.Succeeded, Phase.Skipped, Phase.Failed)

        /** Phases that count a song as handled in its playlist's progress. */
        val ACTIVE_PHASES = setOf(Phase.Succeeded, Phase.Skipped, Phase.Failed)

        fun idOf(item: Any): String? = when (item) {
            is LocalPlaylist -> item.uuid
            is CloudPlaylist -> item.uuid
            is LocalFileItem -> item.song.file.name
            is CloudFileItem -> item.song.fileName
            else -> null
        }

        /** Closes the playlist group collected so far into [groups] and starts a new one. */
        fun flushGroup(
            header: Ref.ObjectRef<Any?>,
            children: Ref.ObjectRef<MutableList<Any>>,
            groups: MutableMap<String, Group>,
        ) {
            val item = header.element
            if (item != null) {
                val id = idOf(item)
                if (id != null) {
                    val items = children.element.toList()
                    groups[id] = Group(id, item, false, items.mapNotNull { idOf(it) }.toSet(), items)
                }
            }
            header.element = null
            children.element = ArrayList()
        }

        /** Adds [id] to [out] when it names a group of [store]. */
        fun collectInto(store: BackupStateStore, out: MutableList<String>, id: String) {
            if (store.groups.containsKey(id) && id !in out) out.add(id)
        }
    }
}
