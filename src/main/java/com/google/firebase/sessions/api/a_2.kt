package com.google.firebase.sessions.api

import java.util.concurrent.CountDownLatch

/**
 * The register of session subscribers: one [Dependency] per subscriber name, whose latch opens
 * once its subscriber is set.
 */
object a_2 {
    @JvmField
    val a: a_2 = this

    private val dependencies = HashMap<SessionSubscriber.Name, Dependency>()

    @JvmStatic
    @Synchronized
    fun a(name: SessionSubscriber.Name): Dependency = dependencies.getOrPut(name) { Dependency(CountDownLatch(1)) }

    class Dependency(@JvmField val a: CountDownLatch) {
        @JvmField
        var b: SessionSubscriber? = null
    }
}
