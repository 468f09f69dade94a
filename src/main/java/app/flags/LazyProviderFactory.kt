/*
 * Acts as a factory function whose kind selects what each invoke call returns, building a new
 * object for most kinds rather than caching one. Kinds 1 and 6 return the unit instance, and kind
 * 2 returns it after writing a setting. Kind 8 may return null, and any kind not listed yields a
 * DefaultCodec.
 */
package app.flags

import android.content.Context
import android.os.HandlerThread
import app.AppContextHolder
import app.backup.drive.DriveBackupStorage
import app.backup3.GoogleDriveManager
import app.cloud.index.CloudIndex
import kotlin.Lazy
import app.core.UnitObject
import app.database2.DatabaseProvider
import app.function2.Function0
import app.image2.ImageOptions
import app.prefs2.CachedPreferences
import app.settings.PreferenceEntry
import app.settings.SettingsStore
import app.songs.SongAdAdapter
import strings.StringDecoder
import app.ui.dispatch.DefaultCodec
import com.apm.insight.l.o
import com.google.api.services.drive.Drive
import com.inmobi.media.Pl
import com.inmobi.media.T9_2
import com.inmobi.media.Zg
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy

// Creates the value selected by kind each time it is invoked.
class LazyProviderFactory(@JvmField val kind: Int) : Function0<Any?> {

    override operator fun invoke(): Any? = when (kind) {
        // Opens the shared preferences file named by the feature key in mode 0, which is
        // Context.MODE_PRIVATE, and wraps it in CachedPreferences.
        0 -> CachedPreferences(AppContextHolder.context.getSharedPreferences(ReviewPromptGate.featureKey, 0))
        1 -> UnitObject.INSTANCE
        2 -> {
            // Writes false through the delegated setting
            val delegate = SettingsStore.flagDelegate
            ((delegate.lazyEntry as Lazy<*>).value as PreferenceEntry).update(false)
            UnitObject.INSTANCE
        }
        3 -> {
            // The same resource id serves as placeholder, fallback and error image.
            ImageOptions().placeholder(2131755044).fallback(2131755044).error(2131755044) as ImageOptions
        }
        4 -> {
            // Track numbers are switched on and the adapter is refreshed before it is handed out.
            SongAdAdapter().apply { showTrackNumber = true; notifyDataSetChanged() }
        }
        5 -> o.b()
        6 -> UnitObject.INSTANCE
        7 -> SongAdAdapter()
        8 -> {
            // Returns null when there is no app context or no Drive service. Otherwise it builds a
            // CloudIndex from Drive storage, given the app's cache directory, and the local
            // database.
            val context: Context? = AppContextHolder.context
            if (context != null) {
                val drive: Drive? = GoogleDriveManager.driveService
                drive?.let {
                    val database = DatabaseProvider.getDatabase(context)
                    val storage = DriveBackupStorage(it, context.getCacheDir())
                    CloudIndex(storage, database)
                }
            } else {
                null
            }
        }
        9 -> UpgradeCheckerProxy.UpgradeListenerProxy()
        10 -> HandlerThread(StringDecoder.decode("", ""))
        11 -> Pl.d()
        12 -> T9_2.a()
        13 -> Zg.a()
        else -> DefaultCodec()
    }
}
