package com.google.firebase.heartbeatinfo

import android.content.Context
import java.util.concurrent.Executor

/** The minified name of Firebase's heartbeat controller: what it was built with. */
class a_2(
    @JvmField val context: Context,
    @JvmField val persistenceKey: String,
    @JvmField val consumers: Set<*>,
    @JvmField val userAgentProvider: Any?,
    @JvmField val executor: Executor,
)
