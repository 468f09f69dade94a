/*
 * Loads the recycle bin contents and exposes them to the screen, along with loading, edit-mode and
 * result-event state. loadTrashSongs does its work on the IO dispatcher. On API level R and above
 * it reads trash groups from the app database and builds a file-name map of cloud records. It then
 * walks an audio MediaStore query and turns each row whose file still exists into a TrashSong,
 * taking its dates from a matching group or else from the cursor. Permanent deletes go through
 * commitDelete, which passes the songs to the shared TrashFiles backend and posts a Deleted event
 * on events.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.os.Build
import android.provider.MediaStore
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppContextHolder
import app.database.CloudDatabaseSchema
import app.database2.DatabaseProvider
import app.notify.MixedSystemUtils
import app.sqlite.SQLiteQueryBuilder
import app.trash.TrashFiles
import app.trash.TrashGroup
import app.trash.TrashSong
import app.trash.TrashSongComparator
import dev.android.player.framework.data.model.CloudSongRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder
import java.io.File

class RecycleBinViewModel : ViewModel() {

    // ===== trash backedn =====
    internal val trashFiles = TrashFiles


    /**
     * Changed only through setLoading; loadTrashSongs never touches it.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Set only by loadTrashSongs, back on the viewModelScope dispatcher after the IO work returns,
     * so it holds no value until the first load completes.
     */
    private val _songs = MutableLiveData<List<TrashSong>>()
    val songs: LiveData<List<TrashSong>> = _songs

    // restore / delete 后让 UI 层处理结果提示
    sealed class RecycleBinEvent {
        data class Restored(val count: Int) : RecycleBinEvent()
        data class Deleted(val count: Int) : RecycleBinEvent()
        object Cleared : RecycleBinEvent()
    }

    /**
     * Internal so that CommitDeleteLambda can post to it; because LiveData keeps its last value, a
     * newly attached observer receives the most recent event again.
     */
    internal val _events = MutableLiveData<RecycleBinEvent>()
    val events: LiveData<RecycleBinEvent> = _events

    // ===== trash state =====
    private var rawTrashGroups: List<TrashGroup> = emptyList()
    private var flatTrashSongs: List<TrashSong> = emptyList()


    /** Whether the list is in multi-select mode. */
    private val _editMode = MutableStateFlow(false)
    val editMode: StateFlow<Boolean> = _editMode.asStateFlow()

    fun setEditMode(editing: Boolean) {
        _editMode.value = editing
    }

    /** The names the recycle bin screen observes the songs and the results under. */
    val itemsData: LiveData<List<TrashSong>> get() = songs
    val statusData: LiveData<RecycleBinEvent> get() = events

    /**
     * Each call starts a new coroutine, so when calls overlap, each one writes songs and the last
     * to finish decides the list.
     */
    fun load() = loadTrashSongs()

    fun setLoading(loading: Boolean) {
        _isLoading.value = loading
    }

    /** Songs waiting for the system's answer to a permanent-delete request. */
    var pendingDelete: List<TrashSong> = emptyList()

    /** Songs waiting for the system's answer to a restore request. */
    var pendingRestore: List<TrashSong> = emptyList()

    /** After the system deleted [songs] for good: updates the trash and tells the screen. */
    fun commitDelete(songs: List<TrashSong>) = CommitDeleteLambda(this, songs)()

    companion object {
        // Runs once, when the class is first initialized, and the decoded result is discarded.
        init {
            StringDecoder.decode("", "")
        }

        /** The bucket label of a number of songs, for the event log. */
        @JvmStatic
        fun countLabel(count: Int): String = rangeLabel(count)

        // Sorts a number into one of eight buckets: 0, 1..10, 11..20, 21..30, 31..40, 41..50,
        // 51..100, and everything else, which includes negatives and values above 100; for example
        // 45 lands in 41..50 and -3 in the last branch.
        @JvmStatic
        fun rangeLabel(days: Int): String = when (days) {
            0 -> StringDecoder.decode("", "")
            in 1..10 -> StringDecoder.decode("", "")
            in 11..20 -> StringDecoder.decode("", "")
            in 21..30 -> StringDecoder.decode("", "")
            in 31..40 -> StringDecoder.decode("", "")
            in 41..50 -> StringDecoder.decode("", "")
            in 51..100 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
    }


    /**
     * All of the database and MediaStore work runs inside withContext(Dispatchers.IO), and only
     * the sorted result is assigned to _songs.
     */
    fun loadTrashSongs() {
        viewModelScope.launch {
            _songs.value = withContext(Dispatchers.IO) {
                // Below API level R the screen gets an empty list and no query is made.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return@withContext emptyList()
                }
                val allGroups =
                    mutableListOf<TrashGroup>()


                // Reads each trash group row into allGroups; all four columns are looked up with
                // getColumnIndexOrThrow, so a missing one fails the load here.
                DatabaseProvider.getDatabase(AppContextHolder.context)
                    .query(SQLiteQueryBuilder(StringDecoder.decode("", ""))
                    .apply {
                        columns = arrayOf(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }.build())?.use { cursor ->
                        val idCol = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                        val nameCol = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                        val songIdsCol = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                        val dateCol = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                        while (cursor.moveToNext()) {
                            val id = cursor.getLong(idCol)
                            val name: String = cursor.getString(nameCol)
                            val expiry = cursor.getLong(dateCol)
                            // A null column becomes an empty id list, because toLongOrNull drops
                            // every piece that is not a whole number, blank pieces included.
                            val songIds = cursor.getString(songIdsCol).orEmpty()
                                .split(StringDecoder.decode("", ""))
                                .mapNotNull { s -> s.toLongOrNull() }
                            allGroups.add(TrashGroup(id, name, expiry, songIds))
                        }
                    }
                val rawTrashGroups: List<TrashGroup> = allGroups

                // Groups keyed by their id; each media row's id is looked up here to choose which
                // branch builds its song.
                val groupBySongId =
                    rawTrashGroups.associateBy { group -> group.id }

                // 预加载云端记录：songFileName -> CloudSongRecord
                val cloudRecordMap: Map<String, CloudSongRecord> =
                    try {
                        // Any Throwable while reading cloud records, or a null cursor, leaves the
                        // map empty, and songs then get a null originalPath; when two records
                        // share a songFileName, the later row replaces the earlier one.
                        val cloudDb = DatabaseProvider.getDatabase(AppContextHolder.context)
                        cloudDb
                            .rawQuery(StringDecoder.decode("", ""))?.use { c ->
                                buildMap {
                                    while (c.moveToNext()) {
                                        val record = CloudDatabaseSchema.CloudRecordDao.readSongRecord(c)
                                        put(record.songFileName, record)
                                    }
                                }
                            } ?: emptyMap()
                    } catch (e: Throwable) {
                        emptyMap()
                    }
                val trashSongs =
                    mutableListOf<TrashSong>()
            // Taken once so that every row's remaining days are measured from the same instant.
            val nowMs = System.currentTimeMillis()
            val args = Bundle().apply {
                putInt(StringDecoder.decode("", ""), 3)
                putStringArray(StringDecoder.decode("", ""), arrayOf(StringDecoder.decode("", "")))
                putInt(StringDecoder.decode("", ""), 1)
            }
            val audioProjection = arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            // runCatching swallows any exception in the media read; songs added before the failure
            // stay in trashSongs and are still sorted and published.
            runCatching {
                val audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                MixedSystemUtils.queryAudioMedia(
                    AppContextHolder.context.contentResolver,
                    audioProjection,
                    args
                )?.use { mediaCursor ->
                    val idCol = mediaCursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    val titleCol = mediaCursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    val albumCol = mediaCursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    val artistCol = mediaCursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    val modDateCol = mediaCursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    // Duration and album id are optional columns: getColumnIndex returns -1 when
                    // one is absent, and that field then falls back to 0, while the other six
                    // columns are required.
                    val durationCol = mediaCursor.getColumnIndex(StringDecoder.decode("", ""))
                    val albumIdCol = mediaCursor.getColumnIndex(StringDecoder.decode("", ""))
                    val dataCol = mediaCursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

                    while (mediaCursor.moveToNext()) {
                        val songId = mediaCursor.getLong(idCol)
                        val filePath = mediaCursor.getString(dataCol).orEmpty()
                        // Rows with a blank path, or whose file is no longer on disk, are skipped
                        // and never reach the list.
                        if (filePath.isBlank() || !File(filePath).exists()) {
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                            continue
                        }
                        val group = groupBySongId[songId]
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        // Rows with a matching group take their dates, path and song ids from the
                        // group; all other rows take them from the cursor.
                        val song = if (group == null) {
                            // the cursor's date is taken as the expiry time, converted from seconds to ms when needed
                            val expireTime = mediaCursor.getLong(modDateCol).let {
                                // Values of fewer than 13 digits are treated as seconds:
                                // 1700000000 has 10 digits and becomes 1700000000000 ms, while a
                                // 13-digit value is kept as is.
                                if (it.toString().length < 13) it * 1000L else it
                            }
                            val title = mediaCursor.getString(titleCol) ?: StringDecoder.decode("", "")
                            val albumId = if (albumIdCol != -1) mediaCursor.getLong(albumIdCol) else 0L
                            val albumName = mediaCursor.getString(albumCol) ?: StringDecoder.decode("", "")
                            val duration = if (durationCol != -1) mediaCursor.getLong(durationCol) else 0L
                            val artistName = mediaCursor.getString(artistCol) ?: StringDecoder.decode("", "")
                            val songPath = mediaCursor.getString(dataCol).orEmpty()
                            // days left until expiry, rounded up
                            val remainingMs = expireTime - nowMs
                            // Ceiling division by one day: 1 ms left gives (1 + 86,399,999) /
                            // 86,400,000 = 1 day, exactly 86,400,000 ms also gives 1, one more ms
                            // gives 2, and an expired song gives 0.
                            val daysRemaining =
                                if (remainingMs <= 0L) 0 else ((remainingMs + 86_399_999L) / 86_400_000L).toInt()
                            // Subtracted from the expiry to fill the slot that receives
                            // group.dateAdded in the other branch, so both branches keep a
                            // thirty-day gap between those two times.
                            val thirtyDaysMs = 30L * 86_400_000L
                            // 剪 prefix
                            val fileNamePlain =
                                TrashFiles.trashPrefixRegex.replaceFirst(filePath.substringAfterLast('/'), "")
                            TrashSong(
                                songId,
                                title,
                                duration,
                                artistName,
                                albumId,
                                albumName,
                                songPath,
                                daysRemaining,
                                expireTime - thirtyDaysMs,
                                expireTime,
                                emptyList(),
                                originalPath = cloudRecordMap[fileNamePlain]?.cloudFileId
                            )
                        } else {
                            val thirtyDaysMs = 30L * 86_400_000L
                            // Expiry is thirty days, 2,592,000,000 ms, after the group's
                            // dateAdded.
                            val expireTime = group.dateAdded + thirtyDaysMs
                            val title = mediaCursor.getString(titleCol) ?: StringDecoder.decode("", "")
                            val albumId = if (albumIdCol != -1) mediaCursor.getLong(albumIdCol) else 0L
                            val albumName = mediaCursor.getString(albumCol) ?: StringDecoder.decode("", "")
                            val duration = if (durationCol != -1) mediaCursor.getLong(durationCol) else 0L
                            val artistName = mediaCursor.getString(artistCol) ?: StringDecoder.decode("", "")
                            // days left until expiry, rounded up
                            val remainingMs = expireTime - nowMs
                            val daysRemaining =
                                if (remainingMs <= 0L) 0 else ((remainingMs + 86_399_999L) / 86_400_000L).toInt()
                            // 剪 prefix
                            val fileNamePlain =
                                TrashFiles.trashPrefixRegex.replaceFirst(group.name.substringAfterLast('/'), "")
                            // Here the cloud lookup key comes from group.name rather than the
                            // media row's path, with the same prefix removal.
                            TrashSong(
                                songId,
                                title,
                                duration,
                                artistName,
                                albumId,
                                albumName,
                                group.name,
                                daysRemaining,
                                group.dateAdded,
                                expireTime,
                                group.songs,
                                originalPath = cloudRecordMap[fileNamePlain]?.cloudFileId
                            )
                        }
                        trashSongs.add(song)
                    }
                }
            }.onFailure { e ->
                StringDecoder.decode("", "")
            }

                // Sorted with TrashSongComparator(0) and returned as the value of withContext,
                // which becomes the new songs list.
                trashSongs.sortedWith(TrashSongComparator(0))
            }
        }
    }

}
