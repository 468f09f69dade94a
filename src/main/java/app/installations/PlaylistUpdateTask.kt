/*
 * Runs one of several actions on a payload, chosen by an integer kind, so each action can be
 * posted as a Runnable. Kind 1 flushes a PlaylistBackupAdapter's queued updates. If changes were
 * flagged, it rebuilds the adapter's cache and diffs the old list against the new one. It then
 * scrolls back to an anchor item so the visible content stays put. Finally it rebinds every row
 * tied to pending group ids. The last kind resizes a guide animation view relative to its parent
 * layout.
 */
package app.installations

import app.backup.adapter.BackupDiffCallback
import app.backup.adapter.PlaylistBackupAdapter
import app.backup.adapter.PlaylistBackupAdapter.SectionKey
import app.backup.adapter.BackupItem
import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import app.media4.MediaAnimatorHolder
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.LocalPlaylist
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.inmobi.media.ib_2
import com.inmobi.media.t2_2
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerGuideCommonBinding
import strings.StringDecoder

/**
 * The payload's type must match kind, or the cast in run throws ClassCastException; any kind
 * outside 0–4 takes the else branch.
 */
class PlaylistUpdateTask(@JvmField val payload: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { (payload as com.google.firebase.installations.a_2).c() }
            1 -> { updateChanges(payload as PlaylistBackupAdapter) }
            2 -> { ib_2.a(payload as ib_2) }
            3 -> { t2_2.d(payload as t2_2) }
            4 -> { (payload as MediaAnimatorHolder).animator.start() }
            else -> {
                val binding = payload as ViewPlayerGuideCommonBinding
                // Target size is 70% of the layout height, truncated: a 1000 px layout gives 700.
                val i2 = (binding.layout.height * 0.7).toInt()
                val c1 = binding.animationView
                val layoutParams = c1.layoutParams ?: throw NullPointerException(StringDecoder.decode("", ""))
                val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
                // -2 is WRAP_CONTENT, so the height follows the content while the computed 70%
                // value is stored in Q.
                layoutParams2.height = -2
                layoutParams2.Q = i2
                // Assigning layoutParams back makes the view apply the edited values.
                c1.layoutParams = layoutParams2
            }
        }
    }

    private fun updateChanges(adapter: PlaylistBackupAdapter) {
        val changed = adapter.changedIds
        val cache = adapter.cache
        // Cleared before any work.
        adapter.scheduled = false
        if (adapter.hasChanges) {
            adapter.hasChanges = false
            // Snapshot then clear, so ids added after this point are kept for a later run instead
            // of being lost.
            val changedSet = changed.toHashSet()
            changed.clear()
            // Captured before rebuild. When the rebuilt list equals the old one, no diff is
            // dispatched and no scroll happens.
            val oldItems = cache.items
            cache.rebuild()
            val newItems = cache.items
            if (oldItems != newItems) {
                // Must run before dispatching, while visible positions still refer to the old
                // list.
                val anchor = findAnchor(adapter, oldItems, changedSet)
                DiffUtil.calculateDiff(BackupDiffCallback(oldItems, newItems), true).dispatchUpdatesTo(adapter)
                if (anchor != null) {
                    val layout = adapter.recyclerView?.layoutManager as? LinearLayoutManager
                    if (layout != null) {
                        // The anchor is looked up by id in the rebuilt list. An id that vanished
                        // gives -1 and no scroll, and the saved pixel offset keeps its top edge
                        // where it was.
                        val newIndex = cache.items.indexOfFirst { backupItem -> backupItem.itemId == anchor.key }
                        if (newIndex >= 0) {
                            layout.scrollToPositionWithOffset(newIndex, anchor.position)
                        }
                    }
                }
            }

        }
        // Pending ids are handled even when hasChanges was false.
        val pending = adapter.pendingIds
        val pendingSet = pending.toHashSet()
        pending.clear()
        if (pendingSet.isEmpty()) {
            return
        }
        // Example: pending {g1}, g1 has members [a, b] and is not a header, so expand is {a, b,
        // g1}.
        val expand = HashSet<String>()
        pendingSet.forEach { groupId ->
            val memberIds = cache.groupMembers[groupId]
            if (memberIds != null) {
                expand.addAll(memberIds)
            }
            val meta = cache.groups[groupId]
            if (meta != null && !meta.isHeader) {
                expand.add(groupId)
            }
        }
        // Plain rows rebind when their id is in expand, grouped rows only when their own id is
        // pending. The marker payload is passed to notifyItemChanged.
        for ((index, item) in cache.items.withIndex()) {
            val shouldBind = when (item) {
                is BackupItem.PlainItem -> idOf(item.data) in expand
                is BackupItem.GroupedItem -> idOf(item.data) in pendingSet
            }
            if (shouldBind) {
                adapter.notifyItemChanged(index, PlaylistBackupAdapter.PAYLOAD_MARKER)
            }
        }
    }
        // First visible item whose id did not change, else the first such item below the visible range.
        private fun findAnchor(adapter: PlaylistBackupAdapter, items: List<BackupItem>, changed: Set<String>): SectionKey? {
            // Returns null without a LinearLayoutManager or when nothing is visible (first is -1).
            val layoutManager = adapter.recyclerView?.layoutManager as? LinearLayoutManager ?: return null
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first == -1) {
                return null
            }
            for (index in first..last) {
                val item = items.getOrNull(index)
                val id = item?.itemId
                if (id != null && id !in changed) {
                    // Falls back to 0 when the row's view is not attached.
                    val topOffset = layoutManager.findViewByPosition(index)?.top ?: 0
                    return SectionKey(id, topOffset)
                }
            }
            // Items below the screen use offset 0, placing them at the top.
            for (index in (last + 1) until items.size) {
                val item = items[index]
                val id = item.itemId
                if (id !in changed) {
                    return SectionKey(id, 0)
                }
            }
            return null
        }

    /**
     * Unrecognised types give null, which is never in the id sets, so those rows are never
     * rebound.
     */
    private fun idOf(item: Any): String? = when(item) {
        is LocalPlaylist -> item.uuid
        is CloudPlaylist -> item.uuid
        is LocalFileItem -> item.source.file.name
        is CloudFileItem -> item.source.fileName
        else -> null
    }
}
