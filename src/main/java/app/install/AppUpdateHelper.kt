/*
 * Hands out one AppUpdateManager for the process, building it on first request.
 * getAppUpdateManager fills a shared update component while holding a lock on d_2's class, then
 * takes the manager from that component's provider and caches it in appUpdateManager for later
 * calls.
 */
package app.install

import android.content.Context
import app.scheduler.util.ContextModule
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication
import updatecore.UpdateComponent
import updateprovider.InstanceProvider

object AppUpdateHelper {
    var application: MusicPlayerApplication? = null
    val listeners: MutableList<Any?> = ArrayList<Any?>()
    var appUpdateManager: AppUpdateManager? = null
    fun getAppUpdateManager(context: Context): AppUpdateManager? {
        if (AppUpdateHelper.appUpdateManager == null) {
            val applicationContext = context.applicationContext
            // The shared update component is created only once
            val component = synchronized(d_2::class.java) {
                if (d_2.b == null) {
                    d_2.b = UpdateComponent(
                        ContextModule(applicationContext.applicationContext ?: applicationContext)
                    )
                }
                d_2.b
            }
            // The provider's result is cast to AppUpdateManager; if it is null the cache stays
            // empty and the next call tries again.
            AppUpdateHelper.appUpdateManager =
                (component.managerProvider as InstanceProvider).get() as AppUpdateManager?
        }
        return AppUpdateHelper.appUpdateManager
    }

    fun log(msg: String) {
    }

    fun logError(msg: String, th: Throwable?) {
    }
}
