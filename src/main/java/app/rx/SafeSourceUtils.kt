/*
 * Wraps a TypedChannel in CompletionCallback unless its info reports isSafe.
 */
package app.rx

import app.serialization2.CompletionCallback
import rx.typed.TypedChannel

fun <T> TypedChannel<T>.toSafe(): TypedChannel<T> {
    return if (this.getInfo().isSafe()) this else CompletionCallback(this)
}
