/*
 * Runs one of several tasks chosen by an integer kind, casting the target inside each branch. The
 * tasks include applying the queue, limiting off-screen pages, starting a background task on a
 * one-thread executor, and syncing a messaging setting. Others start an animation, mark a player
 * prepared, and pause a recycle-bin row. Each branch casts the target to its own type, so the kind
 * must match the target's type.
 */
package app.dispatch4

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.push.PushInitializer
import app.push.PushPreferences
import app.push.ProxyRetentionListener
import app.rpc.RpcRequest
import app.push.b
import app.push.c
import app.push.d
import app.push.e
import app.push.f
import app.task.RunnableTask
import app.task.TaskExecutor
import app.themeselect.ThemePreviewFragment
import com.google.android.gms.cloudmessaging.zzv
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.Qm
import com.inmobi.media.ka_2
import dev.android.player.lyrics.widget.MusicLoadingView
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.data.TrashSongPlayState
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Runnable that runs one of several tasks on [target], chosen by [kind].
 */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
   0 -> with(target as QueueFragment) {
            // The adapter's current items are passed back to the fragment's applyQueue with the
            // flag true.
            QueueFragment.applyQueue(this, adapter.items, true)}
   1 -> with(target as ThemePreviewFragment) {
            // The binding is touched only while the fragment is added, because the task may run
            // after it is removed.
            if(isAdded()) {
                binding!!.pager.offscreenPageLimit = 1
            }
        }
   2 -> {
            val context = target as Context
            val unit = TimeUnit.MILLISECONDS
            val queue = LinkedBlockingQueue<Runnable>()
            // With zero core threads, a maximum of one and an unbounded queue, the executor still
            // starts one worker for this task. The zero keep-alive lets that worker end soon after
            // the task finishes.
            ThreadPoolExecutor(0, 1, 0L, unit, queue).execute(RunnableTask(context, 1))
        }
   3 -> with(target as FirebaseMessaging) {
            val context = c
            PushInitializer.init(context)
            val rpcHolder = d
            val enabled = f()
            // Only on API 29 and above. The request is sent when no value is stored yet or the
            // stored value differs from the current setting, for example when true is stored but
            // the setting is now false.
            if (Build.VERSION.SDK_INT >= 29) {
                val preferences = PushPreferences.get(context)
                if (!preferences.contains("proxy_retention")
                    || preferences.getBoolean("proxy_retention", false) != enabled) {
                    val rpc = rpcHolder.rpc
                    // Below the version threshold, the task is a failed one with an IOException,
                    // so the success listener never fires.
                    val task = if (rpc.c.b() >= 241100000) {
                        val bundle = Bundle()
                        bundle.putBoolean("proxy_retention", enabled)
                        val service = zzv.zzb(rpc.b)
                        // The post-increment runs under the service's lock, so each request gets
                        // the counter's old value and concurrent callers never share an id.
                        val requestId = synchronized(service) { service.d++ }
                        service.b(RpcRequest(requestId, 4, bundle))
                    } else {
                        Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))
                    }
                    task.addOnSuccessListener(TaskExecutor(1), ProxyRetentionListener(context, enabled))
                }
            }
            // f() is read a second time here, and only a true result calls e().
            if (f()) {
                e()
            }
        }
   4 -> (target as MusicLoadingView).startAnimation()
   5 -> with(target as com.google.android.material.timepicker.c_2) {q()}
   // Logs the tag, then sets prepared before invoking the listener, so the listener sees the
   // player as already prepared.
   6 -> with(target as androidx.appcompat.app.player.core.inner.b_2) {PlayerLog.log("Player-" + tag + " setDataSource Prepared")
            prepared = true
            preparedListener.invoke(this)}
   7 ->   with(target as RecycleBinActivity) {
            // The playing row is marked paused, then the update job is cancelled and its reference
            // cleared so it cannot be cancelled twice.
            adapter!!.updatePlayState(playingIndex, TrashSongPlayState.PAUSED)
            updateJob?.cancel(null)
            updateJob = null
        }
   8 -> Qm.a(target as Qm)
   else -> ka_2.b(target as Ref.ObjectRef<*>)
        }
    }
}
