package app.queue

import android.os.RemoteException
import dev.android.player.framework.data.model.Song
import music.library.AppGlobals
import player2.PlayerServiceClient

/** The playing queue as songs of the library. */
class QueueManager private constructor() {

    /** The songs of the playing queue, in queue order; reads the library, so call it off the main thread. */
    fun getQueue(): List<Song> {
        val ids: LongArray = try {
            PlayerServiceClient.service?.getQueueIds() ?: LongArray(0)
        } catch (e: RemoteException) {
            LongArray(0)
        }
        if (ids.isEmpty()) return emptyList()
        val byId = AppGlobals.MusicLibraryHolder.instance.repository.getSongs(true).associateBy { it.id }
        return ids.toList().mapNotNull { byId[it] }
    }

    fun loadQueue(): List<Song> = getQueue()

    fun snapshot(): List<Song> = getQueue()

    fun loadSongs(): List<Song> = getQueue()

    companion object {
        private val instance = QueueManager()

        @JvmStatic
        fun getInstance(): QueueManager = instance

        @JvmStatic
        fun get(): QueueManager = instance

        @JvmStatic
        fun instance(): QueueManager = instance
    }
}
