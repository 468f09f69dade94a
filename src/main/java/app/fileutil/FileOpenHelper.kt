/*
 * Opens a media file, given by path or content URI, in the player and shows an error toast when it
 * fails. openFile waits for PlayerServiceClient.service by rescheduling itself on a timer, then
 * launches onOpenFileCoroutine in the activity's lifecycleScope. A path not yet in the library is
 * scanned first, and OpenFileCallback then retries the open once with scanning turned off. openUri
 * resolves a URI to a path on a background scheduler and passes it to OpenPathConsumer, while
 * ActionHandler takes errors.
 */
package app.fileutil

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.functional.RemoteRunnable
import errors.DefaultErrorHandler
import app.vallavex.VallaVexHandler
import app.prefs.DeviceStorageUtils
import app.prefs.FileLogger
import rx.RxHelpers
import app.rx.completable.TimerCompletable
import app.schedulers.AppSchedulers
import app.share.ExportCallback
import app.strings.decode
import app.ui.dispatch.ActionHandler
import app.uri.PathFromUriCallable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import player2.PlayerServiceClient

object FileOpenHelper {
    /**
     * Empty or null paths and existing files both get the generic open error, and only a non-empty
     * path whose file is missing gets the not-found message. Exceptions are only printed.
     */
    fun showFileError(activity: Activity, str: String?) {
        try {
            if (TextUtils.isEmpty(str)) {
                ToastCompat.error(
                    true,
                    activity,
                    false,
                    activity.getString(R.string.txt_file_open_error)
                ).show()
            } else if (File(str!!).exists()) {
                ToastCompat.error(
                    true,
                    activity,
                    false,
                    activity.getString(R.string.txt_file_open_error)
                ).show()
            } else {
                ToastCompat.error(
                    true,
                    activity,
                    false,
                    activity.getString(R.string.msg_file_not_found)
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the result of a library scan and opens path once more. isPlaylistFile is passed as
     * false, so a file still missing after the scan shows an error instead of starting another
     * scan.
     */
    class OpenFileCallback(val autoPlay: Boolean, val path: String) :
        ExportCallback {

        override fun onFilesShared(
            context: Context?,
            diff: List<String>,
            result: List<Pair<String, Uri>>
        ) {
            val activity = context
            // Only an AppCompatActivity has the lifecycleScope needed to launch the open, so any
            // other or null context is ignored. The diff and result lists are never read.
            if (activity is AppCompatActivity) {
                val song = activity
                val p = path
                if (TextUtils.isEmpty(p)) {
                    showFileError(song, p)
                } else {
                    song.lifecycleScope.launch {
                        onOpenFileCoroutine(song, p, autoPlay, false)
                    }
                }
            }
        }
    }

    /**
     * The path is logged at the start of every call, so each timer retry logs it again.
     */
    fun openFile(activity: FragmentActivity, path: String, autoPlay: Boolean) {
        FileLogger.getInstance(activity).log("".decode("") + path)
        if (PlayerServiceClient.service != null) {
            if (TextUtils.isEmpty(path)) {
                showFileError(activity, path)
            } else if (activity is AppCompatActivity) {
                activity.lifecycleScope.launch {
                    onOpenFileCoroutine(activity, path, autoPlay, true)
                }
            }
        } else {
            // The player service is not connected yet: try again once the timer fires.
            FileLogger.getInstance(activity).log("".decode(""))
            val unit = TimeUnit.SECONDS
            val scheduler = AppSchedulers.IO
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            val timer = TimerCompletable(scheduler)
            // The retry calls openFile with the same arguments, so a service that is still missing
            // schedules another timer. The loop ends only once the service is set.
            val action = RemoteRunnable {
                openFile(activity, path, autoPlay)
            }
            val observer = CallbackCompletableObserver(
                DefaultErrorHandler.onErrorMissing, action
            )
            timer.subscribe(observer)
            VallaVexHandler.register(activity, observer)
        }
    }

    class FileOpenException(message: String) : Throwable(message)

    fun openUri(activity: MainActivity, uri: Uri) {
        /**
         * Without storage permission the URI is dropped silently, with no toast.
         */
        if (!DeviceStorageUtils.hasStoragePermission(activity)) {
            return
        }
        val pathFromUri = uri.toString()
        if (pathFromUri.isNotEmpty()) {
            val source = PathFromUriCallable(uri, 7)
            val flowable = m_2(source)
            val disposable = RxHelpers.observeOnMain(
                flowable.subscribeOn(AppSchedulers.background()),
                "",
                ""
            ).subscribe(OpenPathConsumer(activity), ActionHandler(8, activity, uri))
            VallaVexHandler.register(activity, disposable)
        }
    }

}
