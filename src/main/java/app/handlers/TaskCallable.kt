/*
 * Runs one of six background jobs, chosen by kind when call() is invoked, with target holding that
 * job's input. Kind 0 fetches settings over HTTP, using the url held in a kind 0 TaggedHandler and
 * the request from a SettingsLoader, and returns a JSONObject or null. Kind 1 hands a date and
 * user agent to the heartbeat store, kinds 2 and 3 block for album or directory songs, and the
 * remaining kinds query or update playlists.
 */
package app.handlers

import android.util.Log
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import heartbeat.HeartbeatStore
import heartbeat.StoreUpdate
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import net.GetRequest
import org.json.JSONException
import org.json.JSONObject
import app.config.PrefKeys
import prefs.PrefStore
import music.library.MusicRepository
import threads.ThreadChecks
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Each branch casts target to its own type, so kind and target must be chosen together.
 */
class TaskCallable(private val kind: Int, private val target: Any) : Callable<Any?> {

    /** The argument order of the callers. */
    constructor(target: Any, kind: Int) : this(kind, target)

    @Throws(JSONException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val controller = (target as SettingsLoader)
                val spiCall = controller.remoteCall as TaggedHandler
                val query = controller.request
                // The thread check comes before any network work.
                ThreadChecks.checkBackgroundThread()
                var body: String? = null
                try {
                    val params = TaggedHandler.buildParams(query)
                    val url = spiCall.target as String
                    // Sends a GET to the url from the TaggedHandler's target, with buildParams as
                    // the query, then adds the fixed User-Agent and token headers and the session
                    // headers from addHeaders.
                    val request = GetRequest(url, params)
                    request.header("User-Agent", "Crashlytics Android SDK/20.1.0")
                    request.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "")
                    TaggedHandler.addHeaders(request, query)
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    params.toString()
                    Log.isLoggable("FirebaseCrashlytics", 2)
                    val result = request.execute()
                    val code = result.code
                    Log.isLoggable("FirebaseCrashlytics", 2)
                    // Only 200 to 203 count as success; a 204 or 404, for example, returns null
                    // without reading the body.
                    if (code != 200 && code != 201 && code != 202 && code != 203) {
                        return null
                    }
                    body = result.body
                } catch (e: IOException) {
                    return null
                }
                var settings: JSONObject? = null
                try {
                    settings = JSONObject(body)
                } catch (e: Exception) {
                    // An unparsable response counts as no settings.
                }
                return settings
            }

            1 -> {
                val registrar = target as com.google.firebase.heartbeatinfo.a_2
                // The lock order is registrar first, then store.
                synchronized(registrar) {
                    val store = registrar.a.get() as HeartbeatStore
                    val currentTimeMillis = System.currentTimeMillis()
                    val userAgent = registrar.c.get().a()
                    synchronized(store) {
                        // The current time becomes a date string, and the user agent names the
                        // string-set preference key; both go in a StoreUpdate to
                        // preferences.update.
                        val date = HeartbeatStore.formatDate(currentTimeMillis)
                        val key: PrefStore.Key<Set<String>> = PrefKeys.stringSetKey(userAgent)
                        store.preferences.update(StoreUpdate(store, date, userAgent, key))
                    }
                }
                return null
            }

            2 -> {
                val album = target as Album
                // blockingGet holds the calling thread until the repository returns the album's
                // songs.
                return MusicRepository.Holder.instance.songsOfAlbum(album.id).blockingGet() as List<*>
            }

            3 -> {
                val directory = target as Directory
                // Same blocking pattern, keyed by the directory path.
                return MusicRepository.Holder.instance.directorySongs(directory.path).blockingGet() as List<*>
            }

            4 -> {
                val inputString = target as String
                // Returns whatever containsSong reports for the target string.
                return PlaylistRepository.containsSong(inputString)
            }

            else -> {
                // Default branch: playList!! throws NullPointerException when the activity has no
                // playlist set; otherwise the result of moveToRecent is returned.
                val playList: PlayList = (target as AddSongToPlaylistActivity).playList!!
                return PlaylistRepository.moveToRecent(playList, 13)
            }
        }
    }
}
