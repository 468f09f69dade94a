/*
 * Runs the in-app update check and reacts to download events. checkUpgrade tests connectivity,
 * then in a coroutine records free storage and suspends on the update manager's info task. It
 * stores the result in the shared appUpdateInfo field before handing it to the caller.
 * ActivityCallbacks points the single UpgradeListenerProxy at the last resumed AppCompatActivity
 * through a soft reference. Listener events can then launch work in that activity's lifecycleScope
 * to show the install notice or a toast.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import callback.UpdateInfoCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import dev.android.player.framework.base.BaseActivityLifecycle
import java.lang.ref.SoftReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.prefs.DeviceStorageUtils
import analytics.EventTracker
import app.install.AppUpdateHelper
import app.install.InstallRequestHolder
import update.UpgradeChecker
import update.UpgradeListener

object UpgradeCheckerProxy {
    init {
        strings.StringDecoder.i("", "")
    }

    var checker: UpgradeChecker? = null
    var isDebug = false
    /**
     * Last update info read by checkUpgrade; null when the read failed or no application was
     * available.
     */
    var appUpdateInfo: AppUpdateInfo? = null
    /**
     * Refreshed by each connected checkUpgrade before update info is requested, so callers see it
     * current inside their callback.
     */
    var isLessStorage = false
    /**
     * One lazily created listener, shared by every ActivityCallbacks instance.
     */
    val proxy: UpgradeListenerProxy by lazy { UpgradeListenerProxy() }

    /** The update flow's launcher and state, set by the screen that registered the launcher. */
    var upgradeListener: InstallRequestHolder? = null

    /**
     * Suspends until a result is delivered. Success passes the info, while failure, an
     * unsuccessful completion or a thrown exception passes null. A canceled task reaches the
     * caller only through the completion listener, because the cancel listener is empty.
     */
    suspend fun requestUpdateInfo(): AppUpdateInfo? = suspendCancellableCoroutine { cont ->
        val onResult: (AppUpdateInfo?) -> Unit = { cont.resume(it) }
        val app = AppUpdateHelper.application
        if (app != null) {
            val callback = UpdateInfoCallback(onResult, 2)
            try {
                // The non-null assertion throws when no manager is returned, which the catch below
                // turns into a null result.
                val task = AppUpdateHelper.getAppUpdateManager(app)!!.appUpdateInfo
                task.addOnSuccessListener { info -> callback.deliver(info) }
                task.addOnFailureListener { callback.deliver(null) }
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD) {
                    if (!it.isSuccessful) callback.deliver(null)
                }
                task.addOnCanceledListener { }
            } catch (e: Throwable) {
                callback.deliver(null)
            }
        } else {
            // With no application the task is never created, so the coroutine resumes with null at
            // once.
            onResult(null)
        }
    }

    /**
     * Dismisses the notice before asking the manager to install; a missing manager is skipped and
     * any thrown error is swallowed.
     */
    fun completeUpdate(context: Context) {
        UpgradeNotice.dismiss(context)
        try {
            val app = AppUpdateHelper.application
            if (app != null) {
                AppUpdateHelper.getAppUpdateManager(app)?.completeUpdate()
            }
        } catch (e: Throwable) {
        }
    }

    fun checkUpgrade(
        context: Context,
        scope: LifecycleCoroutineScope,
        force: Boolean,
        callback: (AppUpdateInfo?) -> Unit
    ) {
        val connectivityManager =
            context.applicationContext.getSystemService(strings.StringDecoder.i("", "")) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo means no active network, and it is treated the same as a
        // disconnected one.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            scope.launch {
                // The return value is discarded; the call runs on the IO dispatcher only to
                // refresh the isLessStorage field.
                isLessStorage()
                val info = requestUpdateInfo()
                // Stored before the callback runs, so the callback can read the field as well as
                // its argument.
                appUpdateInfo = info
                callback(info)
            }
            return
        }
        // No network: show the offline toast and report no update info
        ToastCompat.c(context, 2131951754, false).g()
        callback(null)
    }

    /** Starts the update flow from [context] in [scope]; [callback] gets the update info read. */
    fun startUpgrade(
        context: Context,
        scope: LifecycleCoroutineScope,
        showFlag: Boolean,
        callback: (AppUpdateInfo?) -> Unit
    ) {
        // The launched work is tied to the given lifecycle scope and is cancelled with it.
        scope.launch { upgradeClick(context, showFlag, callback) }
    }

    // Marks storage as low when 80 MB or less is available
    private suspend fun isLessStorage(): Boolean = withContext(Dispatchers.IO) {
        val less = DeviceStorageUtils.getAvailableStorageBytes() <= 83886080L
        isLessStorage = less
        less
    }

    /**
     * Registered for activity lifecycle events; each resume of an AppCompatActivity retargets the
     * proxy, while other activities leave the previous target in place.
     */
    class ActivityCallbacks : BaseActivityLifecycle() {
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            if (activity is AppCompatActivity) {
                proxy.attach(activity)
            }
        }
    }

    class UpgradeListenerProxy : UpgradeListener() {
        /**
         * Holds the activity softly so the listener does not keep it alive; once it is cleared,
         * events show nothing.
         */
        var activityRef: SoftReference<AppCompatActivity>? = null

        override fun onFailed() {
            strings.StringDecoder.i("", "")
            showErrorToast()
        }

        /**
         * The thread name is logged because this event's calling thread is not fixed here.
         */
        override fun onDownloaded() {
            AppUpdateHelper.log(strings.StringDecoder.i("", "") + Thread.currentThread().name)
            if (isDebug) {
                EventTracker.track(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
            }
            val activity = activityRef?.get()
            if (activity != null) {
                val handler = CoroutineExceptionHandler { _, _ -> strings.StringDecoder.i("", "") }
                activity.lifecycleScope.launch(handler) {
                    // After 200 ms the info is read again, and the notice is shown only if the
                    // status is really DOWNLOADED; the handler swallows any error from the
                    // coroutine.
                    delay(200L)
                    val info = requestUpdateInfo()
                    if (info != null && info.installStatus() == InstallStatus.DOWNLOADED) {
                        UpgradeNotice.show(activity)
                    }
                }
            }
        }

        override fun onCanceled() {
            strings.StringDecoder.i("", "")
            showErrorToast()
        }

        /**
         * Null clears the current referent but keeps the reference object, and a non-null activity
         * replaces it.
         */
        fun attach(activity: AppCompatActivity?) {
            if (activity == null) {
                activityRef?.clear()
                return
            }
            activityRef = SoftReference(activity)
        }

        /**
         * Shared by onFailed and onCanceled. It waits 500 ms, then suspends until the activity is
         * resumed. A connected device gets one toast, otherwise the offline toast that
         * checkUpgrade also uses.
         */
        fun showErrorToast() {
            val activity = activityRef?.get()
            if (activity != null) {
                val handler = CoroutineExceptionHandler { _, _ -> strings.StringDecoder.i("", "") }
                activity.lifecycleScope.launch(handler) {
                    delay(500L)
                    // Only toast once the activity is in the foreground again
                    activity.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
                        val connectivityManager = activity.applicationContext
                            .getSystemService(strings.StringDecoder.i("", "")) as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            ToastCompat.c(activity, 2131952452, false).g()
                        } else {
                            ToastCompat.c(activity, 2131951754, false).g()
                        }
                        AppUpdateHelper.log(strings.StringDecoder.i("", "") + activity)
                    }
                }
            }
        }
    }

    /** The callback type an [InstallRequestHolder] holds while an update flow is awaited. */
    class UpgradeConstants
}
