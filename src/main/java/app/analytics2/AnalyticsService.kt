/*
 * Sends calls through Na.b_2 objects built from the client given at construction, a decoded name
 * and one Na.g_2 read from the companion's lazyClient. Each invoke method packs its arguments with
 * rb.k.s or Db.a_2.l. All but invokeWithName hand the result to a different callback wrapper
 * around the caller's exec. mainHandler is bound to the main looper and is also used by
 * AnalyticsBridge.postEvent.
 */
package app.analytics2

import android.os.Handler
import android.os.Looper
import app.ads3.LazyFactory
import app.auth.ResultCallbackAdapter
import app.bootstrap.CallbackHelper
import app.dispatch4.ForwardingCallback
import app.helpers.CallbackWrapper
import app.ui.helpers.CallbackAdapter
import storage.GoogleDriveStorage
import strings.StringDecoder

class AnalyticsService(client: Ca.a_2) {
    val client: Na.c_2 = client
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        val lazyClient: qb.f_2<Na.g_2> = qb.d_2.b(LazyFactory(10))
    }

    object ClientHolder {
        fun getClient(): Na.g_2 {
            return lazyClient.getValue()
        }
    }

    fun invokeOnMain(value: String, boolean: Boolean, exec: Function<*>) {
        // If the looper check throws, the call is treated as off the main thread and is posted
        // instead of run directly.
        val isMainThread = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }

        if (isMainThread) {
            Na.b_2<Any?>(
                client,
                StringDecoder.decode("", ""),
                ClientHolder.getClient(),
                null
            ).a(rb.k.s(arrayOf<Any>(value, boolean)), CallbackWrapper(exec))
        } else {
            val mainLooper = Looper.getMainLooper()
            // Posts a GoogleDriveStorage task holding this service and the arguments, so the work
            // runs later on the main looper rather than before invokeOnMain returns.
            Handler(mainLooper).post(
                GoogleDriveStorage(
                    this,
                    value,
                    boolean,
                    exec
                )
            )
        }
    }

    /**
     * Unlike invokeOnMain, this sends from whatever thread calls it, with no thread check.
     */
    fun invokeAsync(value: String, boolean: Boolean, exec: Function<*>) {
        Na.b_2<Any?>(
            client,
            StringDecoder.decode("", ""),
            ClientHolder.getClient(),
            null
        ).a(rb.k.s(arrayOf<Any>(value, boolean)), CallbackAdapter(exec))
    }

    fun invokeWithFlag(name: String, flag: Boolean, exec: Function<*>) {
        Na.b_2<Any?>(
            client,
            StringDecoder.decode("", ""),
            ClientHolder.getClient(),
            null
        ).a(rb.k.s(arrayOf<Any>(name, flag)),
                  ResultCallbackAdapter(exec, 14)
              )
    }

    fun invokeWithCallback(string: String, exec: Function<*>) {
        Na.b_2<Any?>(
            client,
            StringDecoder.decode("", ""),
            ClientHolder.getClient(),
            null
        ).a(
            Db.a_2.l(string),
            ForwardingCallback(exec)
        )
    }

    /**
     * The caller gets no callback; the reply goes to a fixed CallbackHelper(21).
     */
    fun invokeWithName(name: String) {
        Na.b_2<Any?>(
            client,
            StringDecoder.decode("", ""),
            ClientHolder.getClient(),
            null
        ).a(
            Db.a_2.l(name),
            CallbackHelper(21)
        )
    }

    /** Asks the analytics module to load the ad of [placement]. */
    fun load(placement: String) = invokeWithName(placement)
}
