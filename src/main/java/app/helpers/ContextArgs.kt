/*
 * Holds two untyped values that each interface method casts to its own pair of types. These are a
 * context and a parcelable for cover changes, an info and an event for listener dispatch, or a
 * dialog and song ids for queueing. On a URI change, a failed activity check or a null URI ends
 * with a toast and no further work. Only when both checks pass is the cover change launched in the
 * activity's lifecycle scope, with its completion passed to a switch function.
 */
package app.helpers

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.AppContextHolder
import app.coroutines.CoroutineLauncher
import app.cover2.changeCoverStart
import app.cover2.UriListener
import app.functional.RemoteRunnable
import dev.android.player.framework.data.model.IdType
import app.album.more.SongMoreDialog
import app.dispatch6.SwitchFunction
import app.prefs.FileLogger
import media.ListenerRegistry
import playback.PlaybackEvent
import player2.PlayerServiceClient
import strings.StringDecoder
import app.lifecycle.LifecycleScopes

class ContextArgs(@JvmField val context: Any?, @JvmField val argument: Any?) : ListenerRegistry.ResolverCallback, RemoteRunnable,
    UriListener {
    override fun onUriChanged(input: Uri?) {
        val activity = context as Context
        val arg = argument as Parcelable
        if (input != null) {
            FileLogger.getInstance(AppContextHolder.application)
                .log(StringDecoder.decode("", "") + input)
        } else {
            FileLogger.getInstance(AppContextHolder.application)
                .log(StringDecoder.decode("", ""))
        }

        val globalContext: Application = AppContextHolder.application
        val logger = FileLogger.getInstance(globalContext)
        val prefix = StringDecoder.decode("", "")
        val className = arg.javaClass.simpleName
        val uriLabel = StringDecoder.decode("", "")
        // For a null input, toString on the nullable Uri yields the text null, so this log line is
        // still written before the null check below.
        val fileUri = input.toString()
        val activityLabel = StringDecoder.decode("", "")
        val isActivity = (activity is AppCompatActivity)
        logger.log(prefix + className + uriLabel + fileUri + activityLabel + isActivity)

        // The activity check comes before the null check, so a null URI from a non-activity
        // context is logged only with the non-activity message.
        if (!isActivity) {
            FileLogger.getInstance(globalContext)
                .log(
                    StringDecoder.decode("", "")
                )
            ToastCompat.b(activity, 2131952679).g()
            return
        }
        if (input == null) {
            FileLogger.getInstance(globalContext)
                .log(
                    StringDecoder.decode("", "")
                )
            ToastCompat.b(activity, 2131952679).g()
            return
        }

        // changeCoverStart receives the parcelable, the URI and the activity. invokeOnCompletion
        // passes null on normal completion or the cause otherwise to SwitchFunction(9).
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(activity as LifecycleOwner),
            null,
            null,
            { changeCoverStart(arg, input, activity) },
            3
        ).invokeOnCompletion { SwitchFunction(9)(it) }
    }

    override fun invoke(listener: Any?) {
        // Both the stored info and the event may be null, and they are forwarded to the listener
        // as they are.
        val info = context as CloudIndex.Info?
        val event = argument as PlaybackEvent?
        (listener as CloudIndex).onEvent(info, event)
    }

    override fun run() {
        val fragment: Fragment = context as SongMoreDialog
        val ids = argument as LongArray?
        val companion = SongMoreDialog.Companion
        // fragment.context is null once the dialog is no longer attached.
        PlayerServiceClient.addToQueue(
            fragment.context,
            ids,
            0L,
            IdType.NA
        )

    }
}
