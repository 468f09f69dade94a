package app.rx

import io.reactivex.rxjava3.core.Flowable

/** Shared settings of the app's flowables. */
object FlowSource {
    /** The default buffer size of flowable operators. */
    @JvmField
    val BUFFER_SIZE: Int = Flowable.bufferSize()
}
