/*
 * Forwards single-method callbacks from dialogs, permission requests, drag-and-drop, Gson and Play
 * services tasks to the object held in target, which every override except invoke casts to the
 * type it needs. onDone and onSuccess only pass through to a SimpleCallback or ArgumentCallback,
 * and construct always throws. The rest log a granted notification permission, keep queue order in
 * step after a drag, start a backup run after the cellular prompt, or load two stores before
 * merging them.
 */
package app.dispatch4

import android.app.Activity
import android.os.RemoteException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import analytics.PlaybackAnalyticsListener as PlaybackListener
import app.cache.CommonUtils
import app.dispatch9.Resolver
import app.function2.ArgumentCallback
import app.function2.SimpleCallback
import app.recycler.ItemDragDecoration
import app.ui.dispatch.Binder2
import app.notifications.PermissionRequester
import app.typeface.SharedHelpers
import merge.MergeContinuation
import notification.NotificationPermission
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import player2.PlayerServiceClient
import storage.StorePair
import strings.StringDecoder

class ForwardingCallback(
    @JvmField
    val target: Any
) : ItemDragDecoration.OnItemMovedListener,
    PermissionRequester.ResultCallback,
    Resolver.ResolverCallback,
    SuccessContinuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    ObjectConstructor<Any>,
    UseCellularTipDialog.Listener,
    Binder2.BinderListener {

    /**
     * eventInfo and timestamp are discarded; only target is kept.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, target: Any, timestamp: Long) : this(target)

    /**
     * The result is not read. The event is logged only if the fragment is still added, has a
     * context and notifications are now allowed. A host context that is not an Activity throws at
     * the cast.
     */
    override fun onResult(result: PermissionRequester.PermissionResult): Unit {
        val settingsFragment = target as SettingsFragment
        StringDecoder.decode("", "")
        if (settingsFragment.isAdded()) {
            val activity = settingsFragment.getContext()?.let {
                it as Activity
            }
            if (activity != null) {
                if (NotificationPermission.isNotificationAllowed(activity)) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            }
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val queueFragment = target as QueueFragment
        // The adapter moves first, so the list updates even with no service or a failed remote
        // call, and the event is logged either way.
        queueFragment.adapter.moveItem(fromPosition, toPosition)
        try {
            val playerService = PlayerServiceClient.service
            playerService?.moveTrack(fromPosition, toPosition)
        } catch (e: RemoteException) {
        }
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onCellularChoice(result: UseCellularTipDialog.Result): Unit {
        val brExecutingActivity = target as BRExecutingActivity
        when (result) {
            // Only this branch sets the shared CommonUtils.forceEnabled flag, and it does so
            // before startExecution runs.
            UseCellularTipDialog.Result.USE_CELLULAR -> {
                CommonUtils.forceEnabled = true
                brExecutingActivity.startExecution(allowCellular = true)
            }

            UseCellularTipDialog.Result.WIFI_CONNECTED -> {
                brExecutingActivity.startExecution(allowCellular = false)
            }

            UseCellularTipDialog.Result.CANCELLED -> {
                return
            }
        }
    }

    override fun onDone(result: Any?): Unit {
        (target as SimpleCallback).invoke()
    }

    // Loads both stores and continues once both load tasks are done
    override fun then(p1: Any?): Task<Any?> {
        // whenAllComplete waits for both loads even if one fails. MergeContinuation, which is
        // given both tasks directly, then runs on storePair.executor.
        val tasks = arrayOfNulls<Task<*>>(2)
        val storePair = target as StorePair
        // The incoming value is typed Void and is otherwise unused.
        p1 as Void?
        val task = storePair.firstStore.load()
        tasks[0] = task
        val task1 = storePair.secondStore.load()
        tasks[1] = task1
        @Suppress("UNCHECKED_CAST")
        return Tasks.whenAllComplete(*tasks).continueWithTask(storePair.executor, MergeContinuation(storePair, task, task1))
    }

    /**
     * Always throws, with target as the message, so any request to construct reports that preset
     * error.
     */
    override fun construct(): Any {
        val message = target as String
        throw JsonIOException(message)
    }

    override fun invoke(p1: Any?): Unit {
        // Only checks the type: anything but a PlaybackListener throws ClassCastException, and
        // otherwise nothing happens.
        p1 as PlaybackListener
    }

    override fun onSuccess(p1: Any?): Unit {
        (target as ArgumentCallback).invoke(p1)
    }
}
