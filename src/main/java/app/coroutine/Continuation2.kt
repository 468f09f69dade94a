package app.coroutine

import kotlinx.coroutines.CancellableContinuation

/** A suspended caller waiting for a result it may also be cancelled from. */
typealias Continuation2 = CancellableContinuation<Any?>
