/*
 * Shows backup progress for playlists and their songs in a RecyclerView, with playlist rows as
 * headers, their song rows grouped beneath, and songs in no playlist as rows of their own.
 * submitData groups the flat input into cache and rebuilds the display list; updateProgress then
 * feeds per-item progress in. Each update is stored in cache.progressById and turned into ids to
 * repaint, and one runnable posted on the main looper coalesces a burst of updates into a single
 * flush. flush maps those ids to positions and notifies them with PAYLOAD_MARKER, so only progress
 * views are rebound.
 */
package app.backup.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import app.fileutil.getPlaylistDisplayName
import app.image2.ImageOptions
import app.dimens.getViewDimenPx
import com.bumptech.glide.Glide
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.ItemProgress
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.Phase
import dev.android.player.framework.data.model.PlayList
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBrExecutingOrphanSongBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBrExecutingPlaylistBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBrExecutingSongBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.adapter.GroupPos
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRCircularProgressView
import strings.decode
import strings.isReady
import strings.loadCloudPlaylist
import strings.loadCloudSong

class PlaylistBackupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * A unique object compared by identity in the payload bind; seeing it means only progress
         * views need rebinding, not titles or cover images.
         */
        val PAYLOAD_MARKER = Any()
    }

    /**
     * Holds the grouped data, display list, parent and child id maps and the latest progress per
     * item id; every bind and lookup in this adapter reads from it.
     */
    val cache = BackupStateStore()

    // Individual state IDs needing repaint
    val pendingIds = HashSet<String>()
    /**
     * Set when a group-wide outcome is queued and reset by flush, submitData and detach; within
     * the shown code it is only written, never read.
     */
    var hasChanges = false
    /**
     * Receives the ids of group-wide outcomes alongside pendingIds and is cleared at the same
     * points as hasChanges.
     */
    val changedIds = HashSet<String>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while notifyTask is posted and not yet run, so a burst of updateProgress calls posts
     * only one runnable.
     */
    var scheduled = false
    private val notifyTask = Runnable { flush() }
    /**
     * Set on attach and cleared on detach.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Rebuilds all grouping and display state from a flat list of playlists and song items and
     * redraws everything. Expected order is a playlist followed by the songs that belong to it.
     */
    fun submitData(data: List<Any>) {
        // List equality compares element by element, so resubmitting equal content keeps the
        // current expansion state and progress.
        if (data == cache.sourceData) return

        cache.sourceData = data
        // Progress from the previous list is dropped, so every row starts without a phase until
        // updateProgress reports again.
        cache.progressById.clear()
        val groups = LinkedHashMap<String, BackupStateStore.Group>()
        // Current group header and the items collected under it
        val header = Ref.ObjectRef<Any?>()
        val children = Ref.ObjectRef<MutableList<Any>>()
        children.element = ArrayList()
        for (item in data) {
            // Song items are either gathered under the most recent playlist header or, when they
            // belong to no playlist, emitted as a standalone group.
            if (item !is LocalPlaylist && item !is CloudPlaylist) {
                val isOrphan = when (item) {
                    is LocalFileItem -> item.playlistUuids.isEmpty()
                    is CloudFileItem -> item.playlistUuids.isEmpty()
                    else -> false
                }
                // An orphan closes the group being built first, so later songs cannot attach to a
                // header that comes before the orphan.
                if (isOrphan) {
                    BackupStateStore.flushGroup(header, children, groups)
                    val id = when (item) {
                        is LocalPlaylist -> item.uuid
                        is CloudPlaylist -> item.uuid
                        is LocalFileItem -> item.song.file.name
                        is CloudFileItem -> item.song.fileName
                        else -> null
                    }!!
                    // Keyed by the song's file name, with that name as its only childIds entry and
                    // no children, so the header lookups in flush can find it.
                    groups[id] = BackupStateStore.Group(id, item, true, setOf(id), emptyList())
                    continue
                }
                children.element.add(item)
                continue
            }
            // A playlist closes the previous header's group and becomes the new header; the final
            // flush after the loop closes the last one.
            BackupStateStore.flushGroup(header, children, groups)
            header.element = item
        }
        BackupStateStore.flushGroup(header, children, groups)
        cache.groups = groups

        // Maps each song's file name to the set of its playlistUuids; only song items with at
        // least one playlist get an entry.
        val childIdsByParent = HashMap<String, Set<String>>()
        // The reverse map: each playlist uuid to the file names of the songs listing it, used by
        // bindPlaylist to count progress.
        val parentsOf = HashMap<String, MutableList<String>>()
        for (item in data) {
            val songIds: List<String> = when (item) {
                is LocalFileItem -> item.playlistUuids
                is CloudFileItem -> item.playlistUuids
                else -> emptyList()
            }
            if (songIds.isNotEmpty()) {
                val id = when (item) {
                    is LocalPlaylist -> item.uuid
                    is CloudPlaylist -> item.uuid
                    is LocalFileItem -> item.song.file.name
                    is CloudFileItem -> item.song.fileName
                    else -> null
                } ?: continue
                childIdsByParent[id] = songIds.toSet()
                for (songId in songIds) {
                    // Example: a song "a.mp3" with playlistUuids [p1, p2] adds "a.mp3" to both
                    // parentsOf[p1] and parentsOf[p2].
                    parentsOf.getOrPut(songId) { ArrayList() }.add(id)
                }
            }
        }
        cache.childIdsByParent = childIdsByParent
        cache.parentsOf = parentsOf
        cache.expandedIds.clear()
        cache.collapsedIds.clear()
        cache.touchedGroupIds.clear()
        // Every group starts expanded, and the display list is rebuilt from that state.
        cache.expandedIds.addAll(cache.groups.keys)
        cache.rebuildDisplayItems()

        // Any queued flush would target positions from the old list, so it is cancelled and the
        // batch cleared before the full refresh.
        handler.removeCallbacks(notifyTask)
        scheduled = false
        pendingIds.clear()
        hasChanges = false
        changedIds.clear()
        notifyDataSetChanged()
    }

    /**
     * Must be called on the main thread: the pending sets are not synchronized, and flush runs on
     * the main looper.
     */
    fun updateProgress(progress: ItemProgress) {
        when (val state = resolveProgressState(progress)) {
            is ProgressOutcome.Unchanged -> return
            is ProgressOutcome.Pending -> pendingIds.add(state.id)
            is ProgressOutcome.GroupSet -> {
                hasChanges = true
                changedIds.addAll(state.ids)
                pendingIds.addAll(state.ids)
            }
        }
        if (!scheduled) {
            scheduled = true
            handler.post(notifyTask)
        }
    }

    private fun flush() {
        scheduled = false
        // An empty batch needs no work.
        if (pendingIds.isEmpty()) return

        val headerPositions = ArrayList<Int>()
        val groupedPositions = ArrayList<Int>()
        // A snapshot is iterated, so the live set can be cleared afterwards without affecting the
        // loop.
        val ids = pendingIds.toSet()

        for (id in ids) {
            collectPositionsFor(id, headerPositions, groupedPositions)
        }

        pendingIds.clear()
        hasChanges = false
        changedIds.clear()

        for (pos in headerPositions) {
            // The payload routes the rebind to the progress-only path in onBindViewHolder.
            notifyItemChanged(pos, PAYLOAD_MARKER)
        }
        for (pos in groupedPositions) {
            notifyItemChanged(pos, PAYLOAD_MARKER)
        }
    }

    /**
     * For a group key, adds its header row. For a song id, also adds each playlist it lists and
     * every grouped row of that playlist's group, so sibling rows repaint together.
     */
    private fun collectPositionsFor(id: String, headerPos: MutableList<Int>, groupedPos: MutableList<Int>) {
        if (cache.groups.containsKey(id)) {
            findPlaylistHeaderPosition(id)?.let(headerPos::add)
        }

        val parentIds = cache.childIdsByParent[id] ?: return
        for (parentId in parentIds) {
            findPlaylistHeaderPosition(parentId)?.let(headerPos::add)
            val childIds = cache.groups[parentId]?.childIds ?: continue
            for (childId in childIds) {
                findGroupedItemPosition(childId)?.let(groupedPos::add)
            }
        }
    }

    /**
     * Linear scan of displayItems for a plain row whose data id matches. Returns null when the row
     * is absent, such as for a collapsed or unknown id.
     */
    private fun findPlaylistHeaderPosition(id: String): Int? {
        val idx = cache.displayItems.indexOfFirst { item ->
            when (item) {
                is BackupItem.PlainItem -> when (val d = item.data) {
                    is LocalPlaylist -> d.uuid == id
                    is CloudPlaylist -> d.uuid == id
                    is LocalFileItem -> d.song.file.name == id
                    is CloudFileItem -> d.song.fileName == id
                    else -> false
                }
                else -> false
            }
        }
        return if (idx >= 0) idx else null
    }

    /**
     * Only grouped rows are matched, so a header carrying the same id is skipped.
     */
    private fun findGroupedItemPosition(id: String): Int? {
        val idx = cache.displayItems.indexOfFirst { item ->
            if (item !is BackupItem.GroupedItem) return@indexOfFirst false
            when (val d = item.data) {
                is LocalFileItem -> d.song.file.name == id
                is CloudFileItem -> d.song.fileName == id
                else -> false
            }
        }
        return if (idx >= 0) idx else null
    }

    override fun getItemCount(): Int = cache.displayItems.size

    /**
     * View type 0 is a header row, 1 a grouped song row and 2 a selected grouped row;
     * onCreateViewHolder maps these to PlaylistHolder, SongHolder and OrphanSongHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = cache.displayItems[position]) {
        is BackupItem.PlainItem -> 0
        is BackupItem.GroupedItem -> when {
            item.selected -> 2
            else -> 1
        }
    }

    class SectionKey(val key: String, val position: Int)

    /**
     * Decides which ids need repainting for one progress update. The outcome is Unchanged if it
     * equals the stored value, a group set when a tracked phase touches groups, or the single id
     * otherwise.
     */
    private fun resolveProgressState(progress: ItemProgress): ProgressOutcome {
        val progressById = cache.progressById
        /**
         * Relies on ItemProgress equality, so repeated identical reports cause no redraw.
         */
        if (progressById[progress.itemId] == progress) return ProgressOutcome.Unchanged
        progressById[progress.itemId] = progress

        if (BackupStateStore.TRACKED_PHASES.contains(progress.phase)) {
            // An item is a key in childIdsByParent only when it is a song with at least one
            // playlist.
            val isParent = cache.childIdsByParent.containsKey(progress.itemId)
            if (isParent) {
                cache.touchedGroupIds.add(progress.itemId)
            }

            val itemId = progress.itemId
            val relatedIds = ArrayList<String>()
            if (cache.groups.containsKey(itemId)) {
                BackupStateStore.collectInto(cache, relatedIds, itemId)
            }
            val childIds = cache.childIdsByParent[itemId]
            if (childIds != null) {
                for (childId in childIds) {
                    BackupStateStore.collectInto(cache, relatedIds, childId)
                }
            }

            if (relatedIds.isNotEmpty()) {
                val affected = HashSet<String>()
                for (id in relatedIds) {
                    // The repaint set is the union of the childIds of every group that collectInto
                    // gathered.
                    affected.addAll(cache.groups[id]?.childIds ?: emptySet())
                }
                return ProgressOutcome.GroupSet(affected)
            }

            if (isParent) {
                return ProgressOutcome.GroupSet(setOf(progress.itemId))
            }
        }

        /**
         * Untracked phases, and tracked ones with no related groups, repaint only the item itself.
         */
        return ProgressOutcome.Pending(progress.itemId)
    }

    /**
     * Fills in the cover, title and subtitle for a song row. Any other data type leaves the views
     * as they are.
     */
    private fun bindInfo(imageView: ImageView, titleText: TextView, subtitleText: TextView, item: Any) {
        when (item) {
            is LocalFileItem -> {
                titleText.text = item.song.title ?: ""
                subtitleText.text = item.song.artist ?: ""
                // A local cover is requested through Glide only when isReady reports false for the
                // view.
                if (!imageView.isReady()) {
                    Glide.with(imageView.context)
                        .load(item.song)
                        .apply(ImageOptions.coverOptions())
                        .into(imageView)
                }
            }
            is CloudFileItem -> {
                // A cloud song without a title falls back to its file name.
                titleText.text = item.song.props.title ?: item.song.fileName
                subtitleText.text = item.song.props.artist ?: ""
                imageView.loadCloudSong(item.song)
            }
            else -> {
            }
        }
    }

    /**
     * Shows a check or error icon for terminal phases, or otherwise the progress ring filled from
     * the item's fraction.
     */
    private fun bindProgress(progressView: BRCircularProgressView, iconImage: AppCompatImageView, item: Any) {
        val progress = cache.progressFor(item)
        if (showPhaseState(progressView, iconImage, progress?.phase)) return

        progressView.visibility = View.VISIBLE
        iconImage.visibility = View.GONE

        // No progress yet, or a Queued phase, shows an empty ring; a reported phase with a null
        // fraction turns the arc off instead.
        if (progress != null && progress.phase != Phase.Queued) {
            val fraction = progress.fraction
            if (fraction != null) {
                progressView.setProgress(fraction)
            } else {
                progressView.arcEnabled = false
                progressView.invalidate()
            }
        } else {
            progressView.setProgress(0f)
        }
    }

    /**
     * Returns true when the phase was terminal and the icon was shown, so callers skip the ring.
     * INVISIBLE keeps the ring's space in the layout.
     */
    private fun showPhaseState(progressView: BRCircularProgressView, iconImage: AppCompatImageView, phase: Phase?): Boolean {
        return when (phase) {
            Phase.Succeeded, Phase.Skipped -> {
                progressView.visibility = View.INVISIBLE
                iconImage.visibility = View.VISIBLE
                iconImage.setImageResource(R.drawable.ic_br_check)
                iconImage.clearColorFilter()
                true
            }
            Phase.Failed -> {
                progressView.visibility = View.INVISIBLE
                iconImage.visibility = View.VISIBLE
                iconImage.setImageResource(R.drawable.ic_br_error)
                true
            }
            else -> false
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        // Cancels a posted flush so it does not notify positions after the adapter has left the
        // list.
        handler.removeCallbacks(notifyTask)
        scheduled = false
        pendingIds.clear()
        hasChanges = false
        changedIds.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> PlaylistHolder(ItemBrExecutingPlaylistBinding.inflate(inflater, parent, false))
            1 -> SongHolder(ItemBrExecutingSongBinding.inflate(inflater, parent, false))
            2 -> OrphanSongHolder(ItemBrExecutingOrphanSongBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException(decode("", "") + viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = cache.displayItems[position]) {
            is BackupItem.PlainItem -> {
                val data = item.data
                val selected = item.selected
                // View type 0 is produced only for plain rows, so this cast matches
                // onCreateViewHolder.
                val ph = holder as PlaylistHolder
                ph.binding.apply {
                    val context = root.context
                    if (data is LocalPlaylist) {
                        subtitleText.text = context.getPlaylistDisplayName(data.name)
                        // The singular string is used only for exactly one song, so zero uses the
                        // plural form.
                        titleText.text = if (data.songFileNames.size == 1) {
                            root.context.getString(R.string.n_song, data.songFileNames.size.toString())
                        } else {
                            root.context.getString(R.string.n_songs, data.songFileNames.size.toString())
                        }
                        // The favorite playlist always gets the fixed drawable instead of a loaded
                        // cover.
                        if (data.name == PlayList.FAVORITE_NAME) {
                            Glide.with(coverImage).load(R.drawable.ic_favorite_playlist).into(coverImage)
                        } else {
                            Glide.with(context)
                                .load(data)
                                .apply(ImageOptions.coverOptions())
                                .into(coverImage)
                        }
                    } else if (data is CloudPlaylist) {
                        subtitleText.text = context.getPlaylistDisplayName(data.name)
                        // A cloud playlist with no song list counts as zero songs.
                        val songCount = data.songFileNames?.size ?: 0
                        titleText.text = if (songCount == 1) {
                            root.context.getString(R.string.n_song, songCount.toString())
                        } else {
                            root.context.getString(R.string.n_songs, songCount.toString())
                        }
                        if (data.name == PlayList.FAVORITE_NAME) {
                            Glide.with(coverImage).load(R.drawable.ic_favorite_playlist).into(coverImage)
                        } else {
                            coverImage.loadCloudPlaylist(data)
                        }
                    }
                }

                val id = when (data) {
                    is LocalPlaylist -> data.uuid
                    is CloudPlaylist -> data.uuid
                    is LocalFileItem -> data.song.file.name
                    is CloudFileItem -> data.song.fileName
                    else -> null
                }
                // The connector is drawn only when the header's group has children below it to
                // connect to.
                val lineVisible = id != null && (cache.groups[id]?.children?.isNotEmpty() ?: false)
                holder.binding.connectorLine.isVisible = lineVisible
                holder.binding.dividerView.isVisible = selected
                ph.bindPlaylist(data)
            }
            is BackupItem.GroupedItem -> when (holder) {
                is SongHolder -> {
                    val data = item.data
                    val groupPos = item.groupPos
                    val expanded = item.expanded
                    val binding = holder.binding
                    // The background shape follows the row's place in its group, so a run of rows
                    // draws as one card.
                    binding.contentLayout.setBackgroundResource(when (groupPos) {
                        GroupPos.ONLY -> R.drawable.bg_backup_task_group_ended_collapsed
                        GroupPos.TOP -> R.drawable.bg_backup_task_group_started
                        GroupPos.MIDDLE -> R.drawable.bg_backup_task_group_continue
                        GroupPos.BOTTOM -> R.drawable.bg_backup_task_group_ended
                    })
                    val contentLayout = binding.contentLayout
                    val contentOffsetLarge = getViewDimenPx(R.dimen.item_offset, contentLayout)
                    val contentOffsetSmall = getViewDimenPx(R.dimen.item_offset_half, contentLayout)
                    // Outer edges of the group get the half offset and inner edges the full one. A
                    // TOP row has a small top and a large bottom; an ONLY row is small on both.
                    val paddingTop = if (groupPos == GroupPos.TOP || groupPos == GroupPos.ONLY) contentOffsetSmall else contentOffsetLarge
                    val paddingBottom = if (groupPos == GroupPos.BOTTOM || groupPos == GroupPos.ONLY) contentOffsetSmall else contentOffsetLarge
                    contentLayout.setPadding(
                        contentLayout.paddingLeft,
                        paddingTop,
                        contentLayout.paddingRight,
                        paddingBottom
                    )
                    binding.secondConnectorLine.isVisible = true
                    binding.secondDividerView.isVisible = true
                    // The connector continues downward only from rows that have another row below
                    // them in the group.
                    binding.connectorLine.isVisible =
                        groupPos == GroupPos.TOP || groupPos == GroupPos.MIDDLE
                    binding.dividerView.isVisible = expanded
                    bindInfo(binding.coverImage, binding.titleText, binding.subtitleText, data)
                    holder.bind(
                        data
                    )
                }
                is OrphanSongHolder -> {
                    val data = item.data
                    val expanded = item.expanded
                    val binding = holder.binding
                    binding.dividerView.isVisible = expanded
                    bindInfo(binding.coverImage, binding.titleText, binding.subtitleText, data)
                    holder.bind(
                        data
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * When the marker is among the payloads, only progress is rebound; any other payload falls
     * back to the full bind through super.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_MARKER)) {
            when (val item = cache.displayItems[position]) {
                is BackupItem.PlainItem -> (holder as PlaylistHolder).bindPlaylist(item.data)
                is BackupItem.GroupedItem -> (holder as? ItemBinder)?.bind(item.data)
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Implemented by the song holders so the payload path can rebind progress without knowing the
     * holder type.
     */
    interface ItemBinder {
        fun bind(data: Any)
    }

    inner class PlaylistHolder(
        val binding: ItemBrExecutingPlaylistBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows a header's state: a terminal phase on the playlist itself wins; otherwise the ring
         * fills by the count of its songs in an active phase.
         */
        fun bindPlaylist(data: Any) {
            val playlistId = when (data) {
                is LocalPlaylist -> data.uuid
                is CloudPlaylist -> data.uuid
                is LocalFileItem -> data.song.file.name
                is CloudFileItem -> data.song.fileName
                else -> null
            } ?: return

            binding.root.apply {
                val progressView = binding.progressView
                val iconImage = binding.iconImage

                val phase = cache.progressById[playlistId]?.phase

                if (showPhaseState(progressView, iconImage, phase)) {
                    return
                }

                // A playlist with no songs counts none, so the ring shows 0 of 1.
                val childIds = cache.parentsOf[playlistId] ?: emptyList()
                var processedCount = 0
                for (childId in childIds) {
                    if (cache.progressById[childId]?.phase in BackupStateStore.ACTIVE_PHASES) {
                        processedCount++
                    }
                }
                val actualProcessedCount = processedCount
                // The total is one more than the song count. Example: 3 songs with 2 active give
                // progress 2, max 4 and fraction 0.5.
                val actualTotalCount = childIds.size + 1

                iconImage.visibility = View.GONE
                progressView.visibility = View.VISIBLE

                // processedCount cannot exceed the song count, so the clamp leaves it unchanged
                // here.
                val clampedProgress = actualProcessedCount.coerceIn(0, actualTotalCount)
                progressView.progress = clampedProgress
                progressView.max = actualTotalCount

                val fraction = if (actualTotalCount > 0) {
                    (clampedProgress.toFloat() / actualTotalCount).coerceIn(0f, 1f)
                } else {
                    0f
                }
                progressView.fraction = fraction
                progressView.arcEnabled = true
                progressView.invalidate()
            }
        }
    }

    inner class SongHolder(
        val binding: ItemBrExecutingSongBinding
    ) : RecyclerView.ViewHolder(binding.root), ItemBinder {
        /**
         * Called by both the full bind and the payload bind; it touches only the progress ring and
         * icon.
         */
        override fun bind(data: Any) {
            binding.root.apply {
                val progressView = binding.progressView
                val iconImage = binding.iconImage
                bindProgress(progressView, iconImage, data)
            }
        }
    }

    inner class OrphanSongHolder(
        val binding: ItemBrExecutingOrphanSongBinding
    ) : RecyclerView.ViewHolder(binding.root), ItemBinder {
        /**
         * Binds progress the same way as SongHolder; the two differ only in their layout binding.
         */
        override fun bind(data: Any) {
            binding.root.apply {
                val progressView = binding.progressView
                val iconImage = binding.iconImage
                bindProgress(progressView, iconImage, data)
            }
        }
    }
}
