/*
 * Turns calls on the platform measurement service held in mMeasurementManager into suspend
 * functions for reading the API status, registering a source and registering a trigger. Each of
 * these suspends with suspendCancellableCoroutine and passes the platform call the executor built
 * by c1.b_2(1) and an outcome receiver that b0.d_2 builds around the continuation. The coroutine
 * therefore resumes when the platform reports back through that receiver, not when the call
 * returns.
 */
package P1

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi", "ClassVerificationFailure")
open class MeasurementManagerImplCommon(
    @JvmField val mMeasurementManager: MeasurementManager
) : c_2() {

    override suspend fun a(): Int {
        return suspendCancellableCoroutine { continuation ->
            mMeasurementManager.getMeasurementApiStatus(c1.b_2(1), b0.d_2(continuation))
        }
    }

    override suspend fun b(request: m_2) {
        coroutineScope {
            // Always throws NullPointerException.
            throw NullPointerException()
        }
    }

    /**
     * The input event may be null and is passed through unchanged as the platform's input-event
     * argument, next to the source URI.
     */
    override suspend fun c(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(uri, event, c1.b_2(1), b0.d_2(continuation))
        }
    }

    override suspend fun d(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(uri, c1.b_2(1), b0.d_2(continuation))
        }
    }

    open suspend fun e(request: a_2) {
        suspendCancellableCoroutine<Any> {
            // Always throws NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun k(request: n_2) {
        suspendCancellableCoroutine<Any> {
            // Always throws NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun m(request: o) {
        suspendCancellableCoroutine<Any> {
            // Always throws NullPointerException.
            throw NullPointerException()
        }
    }
}
