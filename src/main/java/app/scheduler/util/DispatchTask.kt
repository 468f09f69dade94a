/*
 * Bundles ten small deferred actions into one Runnable: classId picks the branch in run(), and the
 * two untyped slots runnable and objArgs are cast to whatever that branch expects, so their types
 * change from case to case. Both secondary constructors fix the case number and swap their
 * arguments, putting the second parameter in runnable and the first in objArgs. Any classId other
 * than 0 to 8 runs the messenger-connection branch. A mismatched id and slot pairing surfaces only
 * when run() casts, as a ClassCastException.
 */
package app.scheduler.util

import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import androidx.appcompat.app.player.core.exception.PlayerReadTimeoutException
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.work.impl.constraints.l_2
import app.ipc.MessengerConnection
import app.ipc.MessengerWrapper
import app.measurement.tasks.AtomicResultTask
import app.recreate.RecreateHelper
import app.web.JsBridge
import app.work.WorkConstraints
import app.work.greedy.ConstraintScheduler
import app.work.ids.WorkIds
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjd
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zznl
import com.google.android.gms.measurement.internal.zzpl
import com.google.android.gms.measurement.internal.zzr
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

class DispatchTask(
    @JvmField val classId: Int,
    @JvmField val runnable: Any?,
    @JvmField val objArgs: Any?,
) : Runnable {
    constructor(component: zzlj?, bundle: Bundle?) : this(2, bundle, component) {
    }

    /**
     * requireNonNull makes a null service fail at construction with a NullPointerException; a null
     * parcel is allowed and reaches the remote call as is.
     */
    constructor(service: zznl?, parcel: zzr?) : this(4, parcel, Objects.requireNonNull(service)) {
    }

    override fun run() {
        when (classId) {
            0 -> {
                val service = this.runnable as com.google.android.play.core.hsdp.service.b_2
                // The key may be null; it is removed from the service's entries with no check of
                // whether it was there.
                val key = this.objArgs as String?
                val entries = service.b.c
                entries.remove(key)
                return
            }

            1 -> {
                val task = this.runnable as zzjd
                val parcel = this.objArgs as zzr?
                val store = task.a
                // V() always runs before m0(parcel) on the same store, and the nullable parcel
                // goes only to the second call.
                store.V()
                store.m0(parcel)
                return
            }

            2 -> {
                val component = this.objArgs as zzlj
                // f() and g() run on the component before any bundle field is read; case 3 makes
                // the same pair of calls on its service.
                component.f()
                component.g()
                val bundle = this.runnable as Bundle
                val string = bundle.getString("name")
                val string2 = bundle.getString("origin")
                // name, origin and the raw value go through Preconditions before the enabled test,
                // ahead of building anything.
                Preconditions.e(string)
                Preconditions.e(string2)
                Preconditions.h(bundle.get("value"))
                val measurement = component.a
                // With measurement disabled the property is dropped with one log line; nothing is
                // kept for later.
                if (!measurement.f()) {
                    val logger = measurement.f
                    zzic.l(logger)
                    logger.n.a("Conditional property not set since app measurement is disabled")
                    return
                }
                // Bundle.getLong yields 0 for a missing key, so an absent triggered_timestamp
                // builds a property stamped 0.
                val property = zzpl(
                    bundle.getLong("triggered_timestamp"),
                    bundle.get("value"),
                    string,
                    string2,
                )
                val triggeredEvent: zzbh?
                val timedOutEvent: zzbh?
                val expiredEvent: zzbh?
                try {
                    val eventStore = measurement.i
                    zzic.j(eventStore)
                    bundle.getString("app_id")
                    triggeredEvent = eventStore.L(
                        bundle.getString("triggered_event_name"),
                        bundle.getBundle("triggered_event_params"),
                        string2,
                        0L,
                        0L,
                        true
                        )
                    zzic.j(eventStore)
                    bundle.getString("app_id")
                    timedOutEvent = eventStore.L(
                        bundle.getString("timed_out_event_name"),
                        bundle.getBundle("timed_out_event_params"),
                        string2,
                        0L,
                        0L,
                        true
                        )
                    bundle.getString("app_id")
                    expiredEvent = eventStore.L(
                        bundle.getString("expired_event_name"),
                        bundle.getBundle("expired_event_params"),
                        string2,
                        0L,
                        0L,
                        true
                        )
                } catch (e: IllegalArgumentException) {
                    return
                }
                // Positional arguments: the timed-out event follows trigger_event_name, the
                // triggered event follows trigger_timeout and the expired event follows
                // time_to_live; absent long keys become 0.
                val conditional = zzah(
                    bundle.getString("app_id"),
                    string2,
                    property,
                    bundle.getLong("creation_timestamp"),
                    false,
                    bundle.getString("trigger_event_name"),
                    timedOutEvent,
                    bundle.getLong("trigger_timeout"),
                    triggeredEvent,
                    bundle.getLong("time_to_live"),
                    expiredEvent,
                    )
                measurement.o().y(conditional)
                return
            }

            3 -> {
                val component = this.runnable as zzlj
                val prefs = component.a.e
                zzic.j(prefs)
                // The stored bundle is read once before the service calls; it, the caller's
                // AtomicReference from objArgs and the parcel from v(false) all go into one
                // AtomicResultTask handed to t().
                val bundle = prefs.storedBundle.get()
                val service = component.a.o()
                val reference = this.objArgs as AtomicReference<*>?
                service.f()
                service.g()
                val parcel = service.v(false)
                service.t(AtomicResultTask(service, reference, parcel, bundle))
                return
            }

            4 -> {
                val service = this.objArgs as zznl
                val remote = service.d
                val measurement = service.a
                // With no remote interface the consent settings are not sent; the failure is only
                // logged and nothing retries here.
                if (remote == null) {
                    val logger = measurement.f
                    zzic.l(logger)
                    logger.f.a("Failed to send consent settings to service")
                    return
                }
                try {
                    // s() runs only when n2 returns normally; a RemoteException is logged and
                    // skips it.
                    remote.n2(this.runnable as zzr?)
                    service.s()
                    return
                } catch (e2: RemoteException) {
                    val logger = measurement.f
                    zzic.l(logger)
                    logger.f.b("Failed to send consent settings to the service", e2)
                    return
                }
            }

            5 -> {
                val record = this.objArgs
                val thread = this.runnable
                try {
                    // The overload taking a reason string is preferred; when its reflective handle
                    // is null the three-argument stop is used.
                    val method = RecreateHelper.stopActivityWithReason
                    if (method != null) {
                        method.invoke(thread, record, false, "AppCompat recreation")
                        return
                    }
                    RecreateHelper.stopActivity.invoke(thread, record, false)
                    return
                } catch (e3: RuntimeException) {
                    // Only an exact RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses, other messages and any other Throwable are swallowed,
                    // and the branch ends without effect.
                    if (e3.javaClass == RuntimeException::class.java) {
                        val message = e3.message
                        if (message != null && message.startsWith("Unable to stop")) {
                            throw e3
                        }
                        return
                    }
                    return
                } catch (ignored: Throwable) {
                }
            }

            6 -> {
                val player = this.runnable as MediaPlayerWrapper
                // reset() comes first, so the position handed to onError is read after the reset;
                // objArgs passes through untouched as the second argument.
                player.reset()
                player.onError.invoke(player, this.objArgs, player.getCurrentPosition(), PlayerReadTimeoutException())
                return
            }

            7 -> {
                val bridge = this.runnable as JsBridge
                val webView = bridge.owner.webView
                // objArgs is the script text; the null callback discards the script's result.
                webView.evaluateJavascript(this.objArgs as String?, null)
                return
            }

            8 -> {
                val scheduler = this.runnable as ConstraintScheduler
                val processor = scheduler.workManager.processor
                val id = this.objArgs as String
                // A null work spec means the processor had no wrapper for this id, and the branch
                // returns without tracking anything.
                val workSpec = synchronized(processor.lock) {
                    processor.getWorkerWrapper(id)?.workSpec
                }
                if (workSpec != null && WorkConstraints.NONE != workSpec.j) {
                    // Both maps share the generational id as key and are written together under
                    // the scheduler's lock, so trackedSpecs and trackedJobs stay in step; a repeat
                    // id replaces the earlier entries.
                    synchronized(scheduler.lock) {
                        scheduler.trackedSpecs.put(WorkIds.generationalId(workSpec), workSpec)
                        val job = l_2.a(
                            scheduler.constraintsTracker,
                            workSpec,
                            scheduler.taskExecutor.getDispatcher(),
                            scheduler,
                            )
                        scheduler.trackedJobs.put(WorkIds.generationalId(workSpec), job)
                    }
                    return
                }
                return
            }

            else -> {
                val binder = this.objArgs as IBinder?
                val connection = this.runnable as MessengerConnection
                synchronized(connection) {
                    // A null binder fails the connection with code 0 and creates no messenger.
                    if (binder == null) {
                        connection.fail(0, "Null service connection")
                    } else {
                        try {
                            connection.messenger = MessengerWrapper(binder)
                        } catch (e4: RemoteException) {
                            // If wrapping throws, the connection fails and state is never set to
                            // 2.
                            connection.fail(0, e4.message)
                            return
                        }
                        // State 2 is set only after the messenger exists, and only then is the
                        // follow-up task, built with this connection and 2, given to the client's
                        // executor.
                        connection.state = 2
                        val task = com.google.android.gms.common.api.internal.d_2(connection, 2)
                        connection.client.executor.execute(task)
                    }
                }
                return
            }
        }
    }
}
