package io.reactivex.rxjava3.internal.operators.observable

import java.util.concurrent.TimeUnit

/** A constant that the app's minified code keeps here: the time unit of its waits and timeouts. */
object l_2 {
    @JvmField
    val a: TimeUnit = TimeUnit.SECONDS
}
