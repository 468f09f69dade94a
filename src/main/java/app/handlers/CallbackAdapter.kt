/*
 * Bundles several unrelated callbacks into one class: every constructor fixes an integer kind and
 * a captured target, and accept and apply branch on kind to decide what to cast value and target
 * to. The ad methods forward to target as AdManager. onSuccess completes the task source held by a
 * TaskCallbackHolder, and onBatchResult removes confirmed items from a BatchQueue.
 * computeSongStats works only on an instance built by the no-argument constructor, whose target is
 * the first of three linked selectors; it records favourite, played and total counts on the
 * selection result. Calling a method whose cast does not match the constructor that was used
 * throws ClassCastException.
 */
package app.handlers

import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScopes
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import app.AppContextHolder
import app.base.BaseScreen
import app.batch.BatchListener
import app.batch.impl.BatchQueue
import app.bootstrap.SwitchFunction
import app.media2.TypeVisitor as ISelector
import app.config.CounterHolder
import app.config.PrefKeys
import app.functional.Transformer
import app.functional.ValueConsumer
import app.geometry.ExcludeSelector
import app.geometry.FavoritesSelector
import app.geometry.SelectionRequest
import app.geometry.SelectionResult
import app.geometry.WeightedFillSelector
import app.library.db.PlaylistRepository
import app.lyrics.LyricsUtils
import app.lyrics.listeners.SongInfo
import app.preferences.items.AdManager
import strings.StringDecoder
import app.tasks.TaskOwner
import app.ui.callback.TaskCallbackHolder
import app.util2.MixedUtils
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc
import com.google.android.gms.internal.ads.zzdml
import com.google.android.gms.internal.ads.zzhcv
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import dorvelio.DorveLioQueryFactory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditGenreFragment
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListNormaDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListSongsLoaded
import ui.flow.FlowHandler
import ui.library.artist.ArtistHeaderView
import java.io.File
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * 通用回调适配器；kind 区分不同缩小版 lambda，target 承载其捕获状态。
 */
class CallbackAdapter : BatchListener, ValueConsumer<Any?>, Transformer<Any?, Any>, OnSuccessListener<Any?>,
    FlowHandler, zzhcv<Any?> {
    /**
     * Chooses the branch in accept and apply; the constructors set 14, 4, 7 or 12, or whatever
     * value the caller passes.
     */
    val kind: Int
    /**
     * Captured state for the branch; its runtime type must match the cast that the called method
     * makes for this kind.
     */
    val target: Any

    constructor() {
        kind = 14
        // Chain of selectors used by computeSongStats
        val first: ISelector = FavoritesSelector(2)
        target = first
        val second: ISelector = ExcludeSelector(2)
        val third = WeightedFillSelector(2)
        // Links the three selectors through their items fields; target keeps only the first, so
        // computeSongStats reaches the other two through it.
        first.items = second
        second.items = third
    }

    /**
     * Kind 4 stores holder as the target that onSuccess completes; owner is only checked for null,
     * which throws NullPointerException, and is not stored.
     */
    constructor(owner: TaskOwner, holder: TaskCallbackHolder) {
        kind = 4
        target = holder
        Objects.requireNonNull(owner)
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(adManager: AdManager) {
        kind = 7
        StringDecoder.decode("", "")
        target = adManager
    }

    constructor(initial: Boolean) {
        kind = 12
        // Kind 12 keeps the flag wrapped in an AtomicBoolean as the target.
        target = AtomicBoolean(initial)
    }

    /**
     * Expects target to be a BatchQueue. On success, removes the delivered items from its pending
     * collection while holding a lock on that collection, so the removal does not interleave with
     * other code that synchronizes on it; on failure the items stay pending.
     */
    override fun onBatchResult(items: ArrayList<Any?>, success: Boolean) {
        val queue = target as BatchQueue
        val processor = queue.processor
        items.size
        if (success) {
            synchronized(queue.pending) {
                queue.pending.removeAll(items)
            }
        }
    }

    override fun accept(value: Any?) {
        // Any kind other than 3, 5, 6, 9 or 10 falls to the last branch, which expects a String
        // value and a MainActivity target.
        when (kind) {
            3 -> {
                value as LyricsFile
                StringDecoder.decode("", "")
                val callback = target as SwitchFunction
                // The lyrics file itself is ignored; the switch callback only receives true.
                callback.invoke(true)
            }

            5 -> {
                val genre = value as Genre
                StringDecoder.decode("", "")
                val fragment = target as EditGenreFragment
                // Both fields come from separate newInstance calls instead of sharing the genre
                // object that was passed in.
                fragment.originalGenre = genre.newInstance()
                fragment.genre = genre.newInstance()
                fragment.binding!!.titleEdit.setText(genre.name)
                val final = fragment.binding!!.titleEdit
                // Places the cursor after the name, for example at 4 for "Rock"; a null name gives
                // 0 and puts the cursor at the start.
                val size = if (genre.name != null) genre.name!!.length else 0
                final.setSelection(size)
                val imageView = fragment.binding!!.cover
                StringDecoder.decode("", "")
                MixedUtils.loadImage(genre, imageView)
            }

            6 -> {
                val list = value as List<Any?>
                StringDecoder.decode("", "")
                ArtistHeaderView.updateArtistList(target as ArtistHeaderView, list)
            }

            9 -> {
                val e = value as Throwable
                StringDecoder.decode("", "")
                val fragment = target as PlayListManagerFragmentV2
                StringDecoder.decode("", "")
                fragment.handleError(e)
            }

            10 -> {
                val songs = value as List<Song>
                StringDecoder.decode("", "")
                val fragment = target as PlayListNormaDetailFragment
                // Passes the loaded songs to the fragment through a coroutine launched in the
                // fragment's lifecycle scope.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(fragment), null, null, PlayListSongsLoaded(fragment, songs, false, null), 3)
            }

            else -> {
                val id = value as String
                val activity = target as MainActivity
                // The toast text is a fixed string resource and does not depend on value.
                val des = activity.getString(R.string.main_music_service_restart)
                StringDecoder.decode("", "")
                ToastCompat.e(true, activity, false, des).g()
            }
        }
    }

    /**
     * Status codes are ignored.
     */
    override fun onStatus(code: Int) {
    }

    override fun load(activity: Context) {
        target as AdManager
        target.load(activity)
    }

    override fun zza(e: Throwable) {
        target as zzdml
        target.zzb(e.message)
    }

    override fun setListener(listener: BaseScreen?) {
        target as AdManager
        target.listener = listener
    }

    override fun destroy(activity: Activity) {
        target as AdManager
        target.destroy(activity)
    }

    override fun zzb(result: Any?) {
        target as zzdml
        result as zzbc
        target.zza(result)
    }

    /**
     * Moves the existing ad view into parent. Its old parent is cleared first because Android
     * rejects adding a view that still has a parent. parent is then emptied so the ad is its only
     * child. Nothing happens while adView is null.
     */
    override fun show(activity: Context, parent: ViewGroup) {
        target as AdManager
        try {
            val adView = target.adView
            if (adView != null) {
                val oldParent = adView.parent as? ViewGroup
                oldParent?.removeAllViews()
                parent.removeAllViews()
                parent.addView(adView)
                target.listener?.onUserVisibleChanged(true)
            }
        } catch (e: Exception) {
            // On any failure, requests a fresh load and tells the listener the ad is not visible.
            e.printStackTrace()
            target.load(activity)
            target.listener?.onUserVisibleChanged(false)
        }
    }

    override fun isLoaded(): Boolean {
        target as AdManager
        return target.isLoaded()
    }

    /**
     * Completes the holder's task source with null; trySetResult returns false instead of throwing
     * when the task is already complete, so a second success does nothing.
     */
    override fun onSuccess(result: Any?) {
        result as Void?
        val taskCallback = target as TaskCallbackHolder
        (taskCallback.obj as TaskCompletionSource<Any?>).trySetResult(null)
    }

    /**
     * Kind 2 builds a LyricsFile for the given file, keyed by the captured song info and stamped
     * with the current time in milliseconds. Any other kind pairs the ForYouFragment's recommend
     * playlist key with the song list.
     */
    override fun apply(input: Any?): Any {
        when (kind) {
            2 -> {
                val file1 = input as File
                val lyricsFile = LyricsFile()
                lyricsFile.key = LyricsUtils.keyOf(target as SongInfo)
                lyricsFile.path = file1.absolutePath
                lyricsFile.sources = StringDecoder.decode("", "")
                lyricsFile.extension = null
                lyricsFile.update = System.currentTimeMillis()
                return lyricsFile
            }
            else -> {
                val songs = input as List<Song>
                StringDecoder.decode("", "")
                return Pair((target as ForYouFragment).recommendPlaylistKey, songs)
            }
        }
    }

    /**
     * Requires the target set by the no-argument constructor. The count limit is read only while
     * CounterHolder.instance is null. A holder with 10 is stored before the JSON preference is
     * parsed, so a missing or malformed preference leaves 10 and the parse is not tried again.
     */
    fun computeSongStats(allSongs: List<Song>, list: ArrayList<Song>): SelectionResult {
        val context = AppContextHolder.application
        if (CounterHolder.instance == null) {
            val holder = CounterHolder()
            holder.count = 10
            CounterHolder.instance = holder
            val config = PrefKeys.getValue(context, PrefKeys.COUNT_CONFIG)
            StringDecoder.decode("", "")
            try {
                val json = JSONObject(config)
                // optInt falls back to 10 when the key is absent or its value is not a number.
                CounterHolder.instance!!.count = json.optInt(StringDecoder.decode("", ""), 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val request = SelectionRequest(allSongs, list, CounterHolder.instance!!.count)
        val result = (target as FavoritesSelector).collectSongs(request)
        var favCount = 0
        // Counts the favourite-playlist paths that appear among the selected songs. The inner
        // break counts each path at most once; for example, favourites a, b and c with selected
        // songs at a and c give 2.
        val favoritePaths = PlaylistRepository.getSongPaths(AppContextHolder.application, PlayList.SPECIAL_ID_FAVORITE)
        if (favoritePaths != null && !favoritePaths.isEmpty()) {
            for (path in favoritePaths) {
                val selectedSongs = result.songs
                // An empty selection skips every path and leaves favCount at 0.
                if (selectedSongs != null && selectedSongs.isEmpty()) continue
                for (song in selectedSongs!!) {
                    if (song.path == path) {
                        favCount++
                        break
                    }
                }
            }
        }
        request.counts.favoriteCount = favCount
        // Records the number of entries returned for the selected songs.
        request.counts.playedCount = DorveLioQueryFactory.getPlayCountsBySongs(result.songs!!).size
        request.counts.totalCount = result.songs!!.size
        // The result receives the request's counts object itself, so both refer to the same
        // counts.
        result.counts = request.counts
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        result.songs!!.size
        StringDecoder.decode("", "")
        return result
    }
}
