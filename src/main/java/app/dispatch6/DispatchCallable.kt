/*
 * Runs one of several background jobs, chosen by kind, on an untyped target and returns what that
 * job yields. Kinds 1 to 3 fetch or wrap a value from a fragment or a script reply object. Kind 0
 * syncs the music library and records how many songs were added since the previous check. Any
 * other kind works through a crash-report file named by a stored string. Each branch casts target
 * first, so a target that does not match its kind throws ClassCastException.
 */
package app.dispatch6

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import music.library.MusicLibraryHolder
import app.media.query.MusicSyncUtil
import ui.library.artist.ArtistDetailFragment

class DispatchCallable ( val target : Any? , val kind : Int ) :
    Callable<Any?> {
    override fun call() : Any? {
        when ( kind ) {
            3 -> {
                target as PlayListManagerFragmentV2
                val collectSelectedSongs = target.collectSelectedSongs()
                return collectSelectedSongs
            }
            2 -> {
                target as JsReplyProxyBoundaryInterface
                // Wraps the boundary object in the androidx.webkit reply proxy implementation and
                // returns the wrapper.
                val proxy = androidx.webkit.internal.JavaScriptReplyProxyImpl(target)
                return proxy
            }
            1 -> {
                target as ArtistDetailFragment
                // blockingGet holds the calling thread until the artist's songs are loaded.
                val songs = MusicLibraryHolder.Holder.instance.getArtistSongs(target.getArtistId()).blockingGet()
                return songs
            }
            0 -> {
                target as Context
                MusicSyncUtil.sync(target)
                val prefs = NotificationVariant.prefs()
                val timeKey = NotificationVariant.timeKey
                // Times are kept in seconds; with no stored value lastCheck is 0, so the first run
                // counts every song whose dateAdded is above 0.
                val lastCheck = prefs.getLong(timeKey, 0L)
                val newest = Ref.LongRef()
                val currentTimeMillis = System.currentTimeMillis()
                val l = 1000
                val l2 = currentTimeMillis / l
                newest.element = l2
                val v = MusicLibraryHolder.Holder.instance.getAllSongs(false).stream()
                val latestDateAddedFunction = LatestDateAddedFunction(newest, lastCheck)
                val checkedListener = LatestDateAddedPredicate(latestDateAddedFunction, 0)
                // The filter keeps songs newer than lastCheck: with lastCheck 1000 and songs added
                // at 900, 1200 and 1500, the count is 2.
                val filter = v.filter(checkedListener)
                // Number of songs added since the previous check
                val count = filter.count().toInt()
                val edit2 = NotificationVariant.prefs().edit()
                // The check time is read again here, after counting, and is stored along with the
                // count through two separate apply calls.
                val systemProperty = System.currentTimeMillis() / l
                edit2.putLong(timeKey, systemProperty)
                edit2.apply()
                val edit3 = NotificationVariant.prefs().edit()
                val str3 = NotificationVariant.countKey
                edit3.putInt(str3, count)
                edit3.apply()
                return Unit
            }
            else -> {
                // A File is built from the c of the store's c field and the b string. If that file
                // exists it is deleted and true is returned; otherwise the result is true only
                // when d() gives a non-null value that j.c accepts.
                target as t6.u_2
                val iCrashlyticsNativeWorker = target.g
                u6.f_2.a()
                val fileStore = iCrashlyticsNativeWorker.c
                val fileStore2 = fileStore.c as z6.f_2
                val uuid = fileStore.b as String
                val file = File(fileStore2.c, uuid)
                val exists = file.exists()
                var result = false
                if (!exists) {
                    val v = iCrashlyticsNativeWorker.d()
                    if (v != null) {
                        val crashlyticsNativeWorker = iCrashlyticsNativeWorker.j
                        if (crashlyticsNativeWorker.c(v)) {
                            result = true
                        }
                    }
                }
                else {
                    Log.isLoggable("FirebaseCrashlytics", 2)
                    val sourceFile = fileStore.c as z6.f_2
                    val file2 = File(sourceFile.c, uuid)
                    file2.delete()
                    result = true
                }
                return result
            }
        }
    }
}
