/*
 * Adapts one stored target object to many callback interfaces. Each override casts target to the
 * one type that callback needs and then works on it. An instance therefore only works through the
 * callback that matches the object it was built with, and any other callback throws
 * ClassCastException at the cast.
 */
package app.dispatch5

import a6.t_2
import a6.u_2
import android.content.Context
import androidx.media3.common.r_2
import androidx.media3.exoplayer.T_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.dispatch10.ActionCallback
import app.install.AppUpdateHelper
import io.flutter.plugins.pathprovider.Messages
import java.util.Collections
import java.util.concurrent.Executor
import kotlinx.coroutines.Deferred
import music.library.AppGlobals
import n6.q_2
import app.player.service.PlaybackController
import player2.PlaybackService
import app.prefs.FileLogger
import strings.StringDecoder
import app.media3.KindedHolder

class SingleTargetCallback(
    val target: Any,
) : OnCompleteListener<Any>, OnFailureListener, n6.d_2<Any>, I.d_2.c_2<Any?>,
    androidx.media3.exoplayer.source.k.a_2, u_2.c_2, M0.m_2.a_2<Any?>,
    com.google.gson.internal.e_2<Any>, Na.b_2.c_2<Any?>, PlaybackController.PlaybackListener,
    db.f_2<Any?>, OnSuccessListener<Any> {

    override fun a(splitter: u_2, sequence: CharSequence): Iterator<*> {
        val matcher = target as a6.c_2.c_3
        return t_2(splitter, sequence, matcher)
    }

    /**
     * Prints the error and pushes an empty list to songsRelay, so observers get no songs instead
     * of the failure.
     */
    override fun accept(o: Any?) {
        val globals = target as AppGlobals
        val error = o as Throwable
        error.printStackTrace()
        globals.songsRelay.accept(Collections.emptyList())
    }

    /**
     * Completion of the Deferred is passed on to completer through M1.a_2; the returned string is
     * a fixed label, not the result.
     */
    override fun attachCompleter(completer: I.d_2.a_2<Any?>): Any? {
        val deferred = target as Deferred<*>
        deferred.invokeOnCompletion(M1.a_2(completer, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * Any creation failure from the gson internal call is wrapped in a RuntimeException that names
     * the type and suggests an InstanceCreator, a TypeAdapter or a no-args constructor.
     */
    override fun f(): Any {
        val type = target as Class<*>
        return try {
            com.google.gson.internal.k.a.a(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type + ". " + "Registering an InstanceCreator" + " or a TypeAdapter for this type, or adding a no-args " + "constructor may fix this problem.", e
            )
        }
    }

    /**
     * Logs the new state number through FileLogger only when AppContextHolder has a context; with
     * a null context nothing is logged.
     */
    override fun onStateChanged(i: Int) {
        val service = target as PlaybackService
        app.AppContextHolder.context?.let {
            FileLogger.getInstance(it)
                .log(StringDecoder.decode("", "") + i)
        }
    }

    /**
     * Replies with a one-item list holding the external files dir path, or null when there is
     * none. Any failure replaces the list with Messages.a(exception), so a reply is still sent.
     */
    override fun h(message: Any?, reply: Na.a_2<Any?>) {
        val api = target as Messages.a_2
        var list = ArrayList<Any?>()
        try {
            val output =
                (api as io.flutter.plugins.pathprovider.a_2).a_5.getExternalFilesDir(null)
            list.add(0, output?.absolutePath)
        } catch (exception: Throwable) {
            list = Messages.a(exception)
        }
        reply.d(list)
    }

    override fun invoke(o: Any?) {
        val player = target as T_2
        val listener = o as r_2.c_2
        listener.onPlaybackParametersChanged(player.o)
    }

    /**
     * Builds the heartbeat object from the container using the context, the key from app.d(),
     * providers for L6.d_2 and W6.f_2, and the Executor looked up with target as the key.
     */
    override fun k(container: n6.r_2): Any {
        val qualified = target as q_2
        val context = container.a(Context::class.java)
        val app = container.a(g6.e_2::class.java)
        val persistenceKey = app.d()
        return com.google.firebase.heartbeatinfo.a_2(
            context,
            persistenceKey,
            container.d(q_2.a(L6.d_2::class.java)),
            container.g(W6.f_2::class.java),
            container.e(qualified) as Executor
        )
    }

    /**
     * Only a successful task reaches the listener, with a null result turned into an empty string;
     * failed tasks are ignored.
     */
    override fun onComplete(task: Task<Any>) {
        val listener = target as BoxCheckedListener
        if (task.isSuccessful) {
            val result = task.result as String?
            listener.invoke(result ?: "")
        }
    }

    /**
     * Logs the failure and then reports null update info to the holder.
     */
    override fun onFailure(e: Exception) {
        val holder = target as KindedHolder
        AppUpdateHelper.log("check update fail: $e")
        holder.onAppUpdateInfo(null)
    }

    override fun onSuccess(o: Any?) {
        (target as ActionCallback).invoke(o)
    }
}
