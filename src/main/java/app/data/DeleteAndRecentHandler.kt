/*
 * Packs three unrelated callbacks into one Function1, chosen by the constructor that built it.
 * Kind 0 records a value in a capped preferences store of recent entries. Kind 1 updates a manager
 * fragment after a successful delete. Kind 2 passes a Throwable on to xb_2.a. Each constructor
 * fills payload, extra and callback with different types, and invoke casts them back by kind, so
 * these fields only make sense together with the kind set beside them.
 */
package app.data

import app.coroutine.BackgroundJob
import app.datastore.PrefsUtils
import app.preferences.MutablePrefs
import app.preferences.PrefKeys
import androidx.datastore.preferences.core.Preferences.Key as PrefKey
import app.prefs.ResourceHelper
import com.inmobi.media.xb_2
import dev.android.player.framework.data.model.IndexModel
import dev.android.player.framework.data.model.Song
import java.io.Serializable
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat.DeleteResult
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment

class DeleteAndRecentHandler<T> : Function1<Any?, Any?> {

    /**
     * Set to 0, 1 or 2 by the constructor used. invoke treats every kind other than 0 or 1 as the
     * xb_2 case.
     */
    val kind: Int
    val payload: Any
    val extra: Any
    val callback: Any

    constructor(
        owner: ArtistMenuClickListener,
        recentKey: String,
        songId: String,
        lastTimeKey: PrefKey<*>,
    ) {
        this.kind = 0
        payload = recentKey
        this.extra = songId
        callback = lastTimeKey
    }

    constructor(
        source: xb_2,
        context: String,
        callback: BackgroundJob,
    ) {
        this.kind = 2
        this.extra = source
        payload = context
        this.callback = callback
    }

    constructor(
        deletedPaths: MutableSet<String>,
        songGroups: Map<T, List<Song>>,
        fragment: BasicManagerFragment<*>,
    ) {
        this.kind = 1
        payload = deletedPaths
        extra = songGroups
        callback = fragment
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // 0
            0 -> {
                val recentKey = payload as String
                val songId = extra as String
                val lastTimeKey = callback as PrefKey<Set<String>>
                val prefs = value as MutablePrefs
                val countKey = ArtistMenuClickListener.countKey
                val lastKey = ArtistMenuClickListener.lastKey

                // This compares against the value that the previous recording stored under
                // lastKey.
                if ((PrefsUtils.getOrDefault(prefs, lastKey, "") as String) == recentKey) {
                    // Same value as last time: only move it when it is stored under another key
                    val currentKey = ArtistMenuClickListener.findKey(prefs, recentKey)
                    // The count and lastKey stay unchanged on this path. The value only leaves its
                    // old set and joins lastTimeKey's set.
                    if (currentKey != null && currentKey.name != songId) {
                        ArtistMenuClickListener.removeValue(prefs, recentKey)
                        // The set is copied into a new HashSet before adding, so the set read from
                        // prefs is not changed in place.
                        val recentKeys = HashSet(PrefsUtils.getOrDefault(prefs, lastTimeKey, HashSet<String>()) as Collection<String>)
                        recentKeys.add(recentKey)
                        prefs.putValue(lastTimeKey, recentKeys)
                    }
                } else {
                    // A value stored already moves to this key and is not counted again
                    val stored = ArtistMenuClickListener.findKey(prefs, recentKey) != null
                    ArtistMenuClickListener.removeValue(prefs, recentKey)
                    var curRecentCount = PrefsUtils.getOrDefault(prefs, countKey, 0L) as Long
                    // Eviction happens only when a new value meets a stored count of exactly 29.
                    // The smallest entry is dropped and the count is written as 28, then the final
                    // write below raises it back to 29.
                    if (!stored && curRecentCount + 1 == 30L) {
                        val storedCount = PrefsUtils.getOrDefault(prefs, countKey, 0L) as Long
                        // Drop the smallest value found in any string set
                        var minKey = ""
                        var minSet: Set<String> = HashSet()
                        var minValue: String? = null
                        for ((k, v) in prefs.asMap()) {
                            if (v is Set<*>) {
                                val items = v as Set<String>
                                for (item in items) {
                                    // Strings compare by character order. Ties keep the first item
                                    // found, and minKey and minSet follow the set that holds the
                                    // current minimum.
                                    if (minValue != null && minValue <= item) {
                                        continue
                                    }
                                    minKey = k.name
                                    minSet = items
                                    minValue = item
                                }
                            }
                        }
                        val childSongs = HashSet(minSet)
                        minValue?.let { childSongs.remove(it) }
                        // The reduced copy is written back under a string-set key rebuilt from
                        // minKey's name.
                        prefs.putValue(PrefKeys.stringSetKey(minKey), childSongs)
                        curRecentCount = storedCount - 1L
                        prefs.putValue(countKey, curRecentCount)
                    }

                    val recentKeys = HashSet(PrefsUtils.getOrDefault(prefs, lastTimeKey, HashSet<String>()) as Collection<String>)
                    recentKeys.add(recentKey)
                    prefs.putValue(lastTimeKey, recentKeys)
                    // A value that moved keeps the count as read; only a new value adds one.
                    prefs.putValue(countKey, if (stored) curRecentCount else curRecentCount + 1)
                    // Because this value is remembered, repeating the same value on the next call
                    // takes the first branch.
                    prefs.putValue(lastKey, recentKey)
                }
                return null
            }

            // 1
            1 -> {
                val deletedPaths = payload as MutableSet<String>
                val songGroups = extra as Map<T, List<Song>>
                val fragment = callback as BasicManagerFragment<IndexModel>
                // Any other result, including null, leaves the adapter and title untouched, but
                // Unit is still returned.
                if (value is DeleteResult.Success) {
                    // deletedPaths is kept across calls, so a group whose songs were deleted over
                    // several results is still caught.
                    deletedPaths.addAll(value.deletedPaths)
                    // A group is removed when it has no songs or when every song path has been
                    // deleted. For example, with paths a and b deleted, group [a, b] is removed
                    // and [a, c] stays.
                    val filteredMap = songGroups
                        .filter { entry ->
                            entry.value.isEmpty() || entry.value.all { deletedPaths.contains(it.path) }
                        }
                    val removedKeys = filteredMap.keys.toList()
                    if (removedKeys.isNotEmpty()) {
                        fragment.adapter.removeItems(removedKeys as List<IndexModel>)
                        fragment.adapter.removeItems2(removedKeys as List<IndexModel>)
                    }
                    // The title is refreshed from the selection count after removal. binding!!
                    // throws NullPointerException if the binding is null.
                    fragment.binding!!.toolbar.title =
                        ResourceHelper.getPluralString(fragment.context, 2131820547, fragment.adapter.selectedItems.size)
                }
                return Unit
            }

            // 2
            else -> {
                val source = extra as xb_2
                val context = payload as String
                val callback = callback as BackgroundJob
                // Returns whatever xb_2.a returns. value must be a Throwable or null, or the cast
                // throws ClassCastException.
                return xb_2.a(
                    source,
                    context,
                    callback,
                    value as Throwable?
                )
            }
        }
    }
}
