/*
 * Runs one of three actions, chosen by invokeCode, with two captured values and one call argument,
 * casting each to the type that branch expects. Code 0 opens a menu dialog for the playlist of a
 * SmartPlaylistView. Code 1 passes the argument and the captured Dependency on to a call on the
 * first value. Any other code handles an AuthorizationResult: it either launches its pending
 * intent through a headless ActivityResultFragment or hands a granted result straight to
 * GoogleDriveManager. If a code is paired with values of the wrong types, the first cast throws
 * ClassCastException.
 */
package app.dispatch10

import android.content.Context
import android.content.IntentSender
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.model.Dependency
import app.album.more.DorveLioDialog
import app.album.more.PlaylistMoreDialog
import app.backup3.GoogleDriveManager
import app.prefs.ActivityResultFragment
import app.prefs.IntentSenderResultCoroutine
import app.typeface.SharedHelpers
import com.google.android.gms.auth.api.identity.AuthorizationResult
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.view.SmartPlaylistView
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

/**
 * One Function1 class stands in for several callbacks, and its constructor arguments are the
 * captured state; callers must pass first and second with the types that their invokeCode branch
 * casts to.
 */
class ActionCallback(
    private val invokeCode: Int,
    private val first: Any?,
    private val second: Any?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Every code other than 0 and 1 takes the authorization branch, so 2 and -1 both expect an
        // AuthorizationResult argument.
        when (invokeCode) {
            0 -> {
                val playlistView = first as SmartPlaylistView
                val context = second as Context
                val view = p1 as View
                // If the view has no playlist, nothing happens and no event is logged.
                playlistView.playlist?.let { playlist: PlayList ->
                    if (playlist.id == PlayList.SPECIAL_ID_DAILY_PLAYLIST) {
                        SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
                        // For the daily playlist, the dialog gets the view's selected ids; when
                        // selectedIds is null the event is still logged but no dialog opens.
                        playlistView.selectedIds?.also {
                            DorveLioDialog.show(context, it)
                        }
                    } else {
                        SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
                        // Every other playlist opens the general menu, which is given the playlist
                        // itself rather than ids.
                        PlaylistMoreDialog.show(context, playlist)
                    }
                }
            }
            1 -> {
                val X = first as androidx.work.impl.model.e_2;
                val Y = second as Dependency;
                val Z = p1 as X1.a_2;
                // The call argument goes first and the captured Dependency second.
                X.b.B(Z, Y);
            }

            else -> {
                val activity = first as AppCompatActivity
                val onActionCompleteCallback = second as Runnable
                val authorizationResult = p1 as AuthorizationResult

                // A non-null pendingIntent means access still has to be granted through a UI flow;
                // otherwise the result can be used as it is.
                if (authorizationResult.pendingIntent != null) {
                    strings.StringDecoder.i("", "")

                    val sender3: IntentSender? = authorizationResult.pendingIntent?.intentSender;
                    // If the pending intent has no IntentSender, nothing is launched and this
                    // branch never runs onActionCompleteCallback.
                    if (sender3 != null) {
                        // 调用 GoogleDriveManager 中的具体回调类来处理结果
                        val callback3 = GoogleDriveManager.SignInResultCallback(
                            activity,
                            onActionCompleteCallback
                        )
                        // Reuse the headless result fragment if it is already attached
                        val tag = strings.StringDecoder.i("", "")
                        val fragmentManager = activity.supportFragmentManager
                        // The as? cast gives null when the tag holds a fragment of another type,
                        // and in that case a new ActivityResultFragment is added.
                        var fragment = fragmentManager.findFragmentByTag(tag) as? ActivityResultFragment
                        if (fragment == null) {
                            fragment = ActivityResultFragment()
                            // commitAllowingStateLoss lets the add go through even after the
                            // activity has saved its state, but the add may then be lost when that
                            // state is restored.
                            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
                        }
                        // Assigned on every call, replacing any earlier callback, so the result
                        // goes to this activity and Runnable.
                        fragment.resultCallback = callback3
                        val scope = fragment.lifecycleScope
                        // launchWhenStarted holds the coroutine until the fragment is STARTED;
                        // because the add transaction is committed asynchronously, the intent is
                        // only sent once the fragment is attached.
                        scope.launchWhenStarted(IntentSenderResultCoroutine(fragment, sender3, null))
                    }

                } else {
                    // 已经授权，直接调用回调处理结果
                    val logTag = GoogleDriveManager.LOG_TAG
                    if (RuntimeProbe.isEnabled()) {
                        // The message ends with true or false, showing whether a server auth code
                        // came back.
                        val message = strings.StringDecoder.i("", "") + (authorizationResult.serverAuthCode != null)
                        Logger2.log('D', logTag, message, null)
                    }
                    // Access is already granted, so the flow finishes here without any UI and the
                    // completion Runnable is passed along.
                    GoogleDriveManager.onAuthorizationResult(activity, authorizationResult, onActionCompleteCallback)
                }
            }
        }
    }
}
