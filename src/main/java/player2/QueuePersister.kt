/*
 * Saves a play queue and its playback state, and hands them back on request. onQueueChanged writes
 * the origin and shuffle tracks into a store through TrackBulkWriter. In the same preferences edit
 * it records the count from queryTrackCount, clears dirtyKey and stores position, seek, repeat and
 * shuffle. onQueueRequested restores both lists from UserTable while that saved count still
 * matches a fresh queryTrackCount, or else builds an origin-only queue from library songs and sets
 * dirtyKey. Both callbacks share the lazily built prefs, so each calls ensurePrefs before using
 * it.
 */
package player2

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.player.queue.data.QueueInfo
import app.database.ProviderContract.MessageTable
import app.database.ProviderContract.ThreadTable
import app.database.ProviderContract.UserTable
import app.database2.DatabaseProvider
import app.library.db.TrackBulkWriter
import app.mediacache.CacheConfigLoader
import app.prefs.FileLogger
import app.prefs2.CachedPreferences
import app.queue2.QueueListener
import app.storage.CoroutineHelper
import app.utils.CommonUtils
import callback.QueueCallback
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.MusicPlaybackTrack
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import music.library.AppGlobals
import queue.PlayQueueItem
import strings.StringDecoder

/**
 * Its callbacks expect queue items to be PlaybackTrackItem; any other item type fails the casts
 * while saving, and the catch in onQueueChanged logs it.
 */
class QueuePersister : QueueListener<PlayQueueItem> {
    /**
     * Shared by both callbacks and null until ensurePrefs first runs; as a public var it can also
     * be assigned from outside.
     */
    @JvmField
    var prefs: CachedPreferences? = null

    /**
     * Everything goes through one editor, so the count and dirtyKey writes inside saveTracks are
     * applied together with the playback values at the final apply(). A skipped or failed track
     * save still stores position, seek, repeat and shuffle.
     */
    @SuppressLint("CheckResult")
    override fun onQueueChanged(context: Context, saveQueueToStore: Boolean, queueInfo: QueueInfo<PlayQueueItem>) {
        ensurePrefs(context)
        prefs?.edit()?.run {
            // When saveQueueToStore is false, only the four playback values are written, and the
            // stored tracks, count and dirtyKey stay as they were.
            if (saveQueueToStore) {
                try {
                    // This labelled block lets the empty-queue case leave with return@saveTracks.
                    // That skips the store write and the count and dirtyKey updates, but not the
                    // playback values below.
                    run saveTracks@{

                        val realQueueTracks = ArrayList<MusicPlaybackTrack>()
                        // Copies the list while holding its lock, so the snapshot agrees with any
                        // writer that synchronizes on the same list.
                        synchronized(queueInfo.mOriginSource) {
                            var trackList: List<MusicPlaybackTrack>
                            // The queue's own track objects are changed in place: mSourcePosition
                            // becomes the index, so the first track gets 0 and the third gets 2.
                            queueInfo.mOriginSource.map { it as PlaybackTrackItem }
                                .let { it.map { it.track } }
                                .let { it.mapIndexed { position, item -> item.apply { mSourcePosition = position } } }
                                .let { trackList = it }

                            realQueueTracks.addAll(trackList)
                        }


                        val shuffleTracks = ArrayList<MusicPlaybackTrack>()
                        synchronized(queueInfo.mShuffleSource) {
                            var trackList: List<MusicPlaybackTrack>
                            // Shuffle entries become new MusicPlaybackTrack copies tagged
                            // IdType.ShuffleSource. The position passed to the constructor is then
                            // replaced by the index in shuffle order.
                            queueInfo.mShuffleSource.map { (it as PlaybackTrackItem).track.let { MusicPlaybackTrack(it.mId, it.mSourceId, IdType.ShuffleSource, it.mSourcePosition) } }
                                .let { it.mapIndexed { position, item -> item.apply { mSourcePosition = position } } }
                                .let { trackList = it }

                            shuffleTracks.addAll(trackList)
                        }

                        // shuffle copies first, then the origin tracks; both are stored together
                        val combinedList = shuffleTracks + realQueueTracks

                        // An empty queue is written only when dirtyKey is stored as false. If it
                        // is true or was never set, the save is skipped and the tracks and count
                        // stored earlier remain.
                        if (combinedList.isEmpty()) {
                            ensurePrefs(context)
                            if (prefs?.getBoolean(dirtyKey, true) ?: true) {
                                FileLogger.getInstance(context).log(StringDecoder.decode("", ""))
                                return@saveTracks
                            }
                        }

                        // The writer gets a new ArrayList with the shuffle entries first; for
                        // example, 3 shuffled plus 3 origin tracks give 6 entries.
                        TrackBulkWriter.replaceTracks(context, ArrayList(combinedList))

                        StringBuilder(StringDecoder.decode("", "")).let { trace ->
                            trace.append(queueInfo.mOriginSource.size)
                            FileLogger.getInstance(context).log(trace.toString())
                        }
                        StringBuilder(StringDecoder.decode("", "")).let { trace ->
                            trace.append(queueInfo.mShuffleSource.size)
                            FileLogger.getInstance(context).log(trace.toString())
                        }
                        // The count is read from the store after the write. onQueueRequested
                        // restores only while queryTrackCount still returns this number.
                        putInt(trackCountKey, queryTrackCount(context))
                        // Clearing dirtyKey marks a completed save; after this, an empty queue may
                        // also overwrite the store.
                        putBoolean(dirtyKey, false)
                    }
                } catch (e: Exception) {
                    // Any failure, including a bad cast, is printed and logged, and the playback
                    // values below are still saved.
                    e.printStackTrace()
                    FileLogger.getInstance(context).logException(true, e)
                }
            }

            putInt(positionKey, queueInfo.position)
            putLong(seekKey, queueInfo.seek)
            putInt(repeatKey, queueInfo.repeat)
            putInt(shuffleKey, queueInfo.shuffle)
            apply()

            StringBuilder(StringDecoder.decode("", "")).let { trace ->
                trace.append(queueInfo.position)
                trace.append(StringDecoder.decode("", ""))
                trace.append(queueInfo.seek)
                trace.append(StringDecoder.decode("", ""))
                trace.append(queueInfo.repeat)
                trace.append(StringDecoder.decode("", ""))
                trace.append(queueInfo.shuffle)
                FileLogger.getInstance(context).log(trace.toString())
            }
        }
    }

    /**
     * Takes one of two paths and ends by invoking callback once, with -1L as the first QueueInfo
     * value. It blocks on cursor reads and on blockingFirst calls with 10 and 5 second timeouts.
     */
    override fun onQueueRequested(context: Context, callback: QueueCallback) {
        ensurePrefs(context)
        // Current count, compared with the one stored at the last completed save.
        val size = queryTrackCount(context) // record the current total size
        val originSource = ArrayList<PlayQueueItem>()
        val shuffleSource = ArrayList<PlayQueueItem>()
        ensurePrefs(context)
        // The restore branch runs once a count has been saved or dirtyKey has been cleared;
        // otherwise the queue is rebuilt from library data.
        if (prefs?.contains(trackCountKey) == true || prefs?.getBoolean(dirtyKey, true) == false) {
            FileLogger.getInstance(context).log(StringDecoder.decode("", ""))
            // The default size.inv() is the bitwise complement, which never equals size, so a
            // missing count cannot match; with size 5 the default is -6.
            val scanSize = prefs?.getInt(trackCountKey, size.inv())!!
            // the saved queue is only restored while the track count is unchanged
            if (size == scanSize) {
                // A count mismatch leaves both lists empty, and this branch never falls back to
                // the library rebuild.
                val originList = ArrayList<MusicPlaybackTrack>()
                val originSelection = StringDecoder.decode("", "")
                try {
                    // A null cursor throws at it!!. Like any read error, this is printed and keeps
                    // only the rows added before the failure.
                    context.contentResolver.query(UserTable.CONTENT_URI, null, originSelection, null, StringDecoder.decode("", "")).use {
                        originList.ensureCapacity(it!!.count)
                        while (it.moveToNext()) {
                            originList.add(
                                MusicPlaybackTrack(
                                    it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                                    it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                                    IdType.getTypeById(it.getInt(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))),
                                    it.getInt(it.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val shuffleList = ArrayList<MusicPlaybackTrack>()
                val shuffleSelection = StringDecoder.decode("", "")
                try {
                    context.contentResolver.query(UserTable.CONTENT_URI, null, shuffleSelection, null, StringDecoder.decode("", "")).use {
                        shuffleList.ensureCapacity(it!!.count)
                        while (it.moveToNext()) {
                            shuffleList.add(
                                MusicPlaybackTrack(
                                    it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                                    it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                                    IdType.getTypeById(it.getInt(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))),
                                    it.getInt(it.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Wraps each restored track in the PlaybackTrackItem type that onQueueChanged
                // casts to.
                originSource.addAll(originList.map { PlaybackTrackItem(it) })
                shuffleSource.addAll(shuffleList.map { PlaybackTrackItem(it) })
            }
        } else {
            FileLogger.getInstance(context).log(StringDecoder.decode("", ""))
            // dirtyKey is set before the rebuild, so later empty queues cannot overwrite the store
            // until a save with tracks clears it.
            prefs?.edit()?.let {
                it.putBoolean(dirtyKey, true)
                it.apply()
            }
            // Errors become an empty list. After 10 seconds the fallback Observable.empty()
            // completes without items, so blockingFirst returns the emptyList default.
            val threadList = DatabaseProvider.createStore(context)
                .flow(ThreadTable.CONTENT_URI, null, null, null)
                .map { it.query() }.onErrorReturn { arrayListOf() }
                .timeout(10, TimeUnit.SECONDS, Observable.empty())
                .blockingFirst(Collections.emptyList())
            // Message rows are read the same way, with a 5 second limit that also yields the empty
            // default.
            val messageList = DatabaseProvider.createStore(context)
                .flow(MessageTable.CONTENT_URI, null, StringDecoder.decode("", ""), arrayOf(StringDecoder.decode("", "")))
                .map { it.query() }
                .timeout(5, TimeUnit.SECONDS, Observable.empty())
                .blockingFirst(Collections.emptyList())
            AppGlobals.Holder.instance.let {
                val oldSongs = ArrayList<Song>()
                try {
                    // Builds songs from both row lists and the cache config, then sorts them by
                    // the two CoroutineHelper statuses. An exception in either step is printed and
                    // leaves oldSongs empty or unsorted.
                    oldSongs.addAll(it.collectSongs(threadList, messageList, CacheConfigLoader.loadConfig(context)))
                    CommonUtils.sortByStatuses(oldSongs,
                        Song::class.java,
                        CoroutineHelper.primarySortStatus(),
                        CoroutineHelper.secondarySortStatus(),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Each library song becomes an origin track with source id -1, IdType.NA and its
                // sorted index, so the second song gets position 1. The shuffle list stays empty
                // on this path.
                oldSongs.mapIndexed { position, item -> MusicPlaybackTrack(item.id, -1, IdType.NA, position) }
                    .let { originSource.addAll(it.map { it ->  PlaybackTrackItem(it) }) }
            }
        }
        // Both paths read these with 0 as the default, so with nothing saved, playback starts at
        // position 0 and seek 0 with shuffle and repeat 0.
        val position = prefs?.getInt(positionKey, 0) ?: 0
        val seek = prefs?.getLong(seekKey, 0L) ?: 0L
        val shuffle = prefs?.getInt(shuffleKey, 0) ?: 0
        val repeat = prefs?.getInt(repeatKey, 0) ?: 0
        // These labels are used only in the trace. Shuffle has labels for -1 to 2 and repeat for
        // -1 to 3; other values take the else label, and the raw numbers still go into QueueInfo.
        val shuffleTrace = when (shuffle) {
            -1 -> StringDecoder.decode("", "")
            0 -> StringDecoder.decode("", "")
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        val repeatTrace = when (repeat) {
            -1 -> StringDecoder.decode("", "")
            0 -> StringDecoder.decode("", "")
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        StringBuilder().let { trace ->
            trace.append(StringDecoder.decode("", ""))
            trace.append(originSource.size)
            trace.append(StringDecoder.decode("", ""))
            trace.append(shuffleSource.size)
            trace.append("").append(position).append("")
            trace.append("").append(seek).append("")
            trace.append(StringDecoder.decode("", ""))
            trace.append("").append(shuffleTrace).append("")
            trace.append(repeatTrace)
            FileLogger.getInstance(context).log(trace.toString())
        }
        // Both lists are passed as built, so on the rebuild path shuffleSource is empty while
        // shuffle may still hold its saved value.
        callback.invoke(
            QueueInfo(
                -1L,
                position,
                seek,
                originSource,
                shuffleSource,
                shuffle,
                repeat,
            )
        )
    }

    /**
     * Builds the wrapper over a private SharedPreferences file on the first call only; later
     * calls, even with another Context, keep that instance.
     */
    fun ensurePrefs(context: Context) {
        if (prefs == null) {
            prefs = CachedPreferences(context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE))
        }
    }

    /**
     * Preference keys used by both callbacks; they are assigned once, in init, when the companion
     * is first loaded.
     */
    companion object {
        @JvmField
        val trackCountKey: String
        @JvmField
        val positionKey: String
        @JvmField
        val seekKey: String
        @JvmField
        val shuffleKey: String
        @JvmField
        val repeatKey: String
        @JvmField
        val dirtyKey: String

        init {
            StringDecoder.decode("", "")
            trackCountKey = StringDecoder.decode("", "")
            positionKey = StringDecoder.decode("", "")
            seekKey = StringDecoder.decode("", "")
            shuffleKey = StringDecoder.decode("", "")
            repeatKey = StringDecoder.decode("", "")
            dirtyKey = StringDecoder.decode("", "")
        }

        /**
         * Returns the int in the first column of the first row of a provider query. A null or
         * empty cursor, or a thrown exception, gives 0, so a failed count in both callbacks still
         * compares as equal.
         */
        @JvmStatic
        fun queryTrackCount(context: Context): Int {
            var r = 0
            try {
                context.contentResolver.query(
                    Uri.parse(StringDecoder.decode("", "")),
                    null,
                    null,
                    null,
                    null
                )?.use {
                    if (it.moveToFirst())
                        r = it.getInt(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return r
        }
    }
}
