/*
 * Creates one wrapper around the Play AppUpdateManager from the application context and hands that
 * same wrapper to every later caller.
 */
package update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener

/** The Play in-app update manager of the app, made once. */
object UpdateHelper {
    @JvmStatic
    var context: Context? = null

    private var manager: Manager? = null

    @JvmStatic
    fun getManager(context: Context): Manager? {
        if (manager == null) {
            // Any failure while creating the manager is swallowed and null is returned; manager
            // then stays null, so the next call tries again.
            manager = try {
                Manager(AppUpdateManagerFactory.create(context.applicationContext))
            } catch (e: Throwable) {
                null
            }
        }
        return manager
    }

    class Manager(val appUpdateManager: AppUpdateManager) {
        /** Registers a listener for the update's install state. */
        fun d(listener: InstallStateUpdatedListener) {
            appUpdateManager.registerListener(listener)
        }
    }
}
