package com.google.firebase.heartbeatinfo

import android.content.Context
import heartbeat.HeartbeatStore
import inject.SingletonCheck
import supply.InstanceSupplier
import java.util.concurrent.Executor

/** The minified name of Firebase's heartbeat controller: what it was built with, its store [a] and user agent [c]. */
@Suppress("UNCHECKED_CAST")
class a_2(
    @JvmField val context: Context,
    @JvmField val persistenceKey: String,
    @JvmField val consumers: Set<*>,
    @JvmField val userAgentProvider: Any?,
    @JvmField val executor: Executor,
) {
    /** The heartbeat store, made on first use. */
    @JvmField
    val a: InstanceSupplier<Any> = SingletonCheck.wrap(InstanceSupplier<Any> { HeartbeatStore(context, persistenceKey) }) as InstanceSupplier<Any>

    /** The user-agent source that [userAgentProvider] gives. */
    @JvmField
    val c: InstanceSupplier<W6.f_2> = InstanceSupplier {
        val provider = userAgentProvider
        (if (provider is InstanceSupplier<*>) provider.get() else provider) as W6.f_2
    }
}
