/*
 * Receives a result and handles it by kind, casting the held fragment to the type that kind
 * expects. Kind 0 takes a Boolean grant for NotificationAccessDialog. Kind 1 takes an
 * ActivityResult for LyricsFragment and shows a toast on success. Every other kind takes an
 * ActivityResult for CoverFragment: it logs the outcome and passes a returned Uri to the
 * fragment's resultCallback.
 */
package app.ui.dialog

import android.app.Activity
import android.net.Uri
import android.os.RemoteException
import android.widget.toast.ToastCompat
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.AppContextHolder
import app.builder.BuilderUtils
import app.cover2.CoverFragment
import app.prefs.FileLogger
import app.result.ResultCallback
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import player2.PlayerServiceClient
import strings.StringDecoder

class ActivityResultHandler(
    val kind: Int,
    fragment: Fragment
) : ResultCallback {

    val fragment: Fragment = fragment

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val dialog = fragment as NotificationAccessDialog
                // A null result makes this cast throw; a false result leaves the dialog open.
                val granted = result as Boolean
                if (granted) {
                    try {
                        // With no service, prepare is skipped. A RemoteException from prepare is
                        // caught, so the dialog is still dismissed.
                        val playerService = PlayerServiceClient.service
                        playerService?.let { playerService ->
                            playerService.prepare()
                        }
                    } catch (remoteException: RemoteException) {
                    }
                    dialog.dismissSafely()
                }
            }
            1 -> {
                val lyricsFragment = fragment as LyricsFragment
                val result = result as ActivityResult
                // Any other result code shows nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    ToastCompat.e(
                        true,
                        lyricsFragment.requireContext(),
                        true,
                        lyricsFragment.getString(2131952325)
                    ).g()
                }
            }
            else -> {
                val cover = fragment as CoverFragment
                val result = result as ActivityResult
                val context = AppContextHolder.application
                val instance = FileLogger.getInstance(context)
                val builder = StringBuilder()
                builder.append(StringDecoder.decode("", ""))
                val resultCode = result.resultCode
                BuilderUtils.appendInt(resultCode, "", "", builder)
                // The line ends with true or false, telling whether CoverFragment had no callback
                // when the result arrived.
                instance.log(builder.append(cover.resultCallback == null).toString())
                if (resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // A missing intent or extra gives null, which falls through to the log below
                    // without a callback.
                    val uri = intent?.getParcelableExtra<Uri>(StringDecoder.decode("", ""))
                    if (uri != null) {
                        FileLogger.getInstance(context)
                            .log(
                                StringDecoder.decode("", "") + uri + StringDecoder.decode("", "") + (cover.resultCallback == null)
                            )
                        val callback = cover.resultCallback
                        // Without a callback the Uri is only logged. The return skips the no-Uri
                        // log line.
                        callback?.onUriChanged(uri)
                        return
                    }
                    FileLogger.getInstance(context).log(StringDecoder.decode("", ""))
                } else {
                    // Results that are not OK, such as cancelled ones, are only logged with their
                    // code.
                    FileLogger.getInstance(context).log(StringDecoder.decode("", "") + resultCode)
                }
            }
        }
    }
}
