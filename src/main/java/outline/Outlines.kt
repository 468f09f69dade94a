package outline

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import strings.StringDecoder

object Outlines {
    /** Appends the decoded (data, key) label and then [value]. */
    @JvmStatic
    fun appendWithLabel(value: Long, data: String, key: String, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(value)
    }

    /** Delivers [flowable]'s items on the main thread; (data, key) name the chain. */
    @JvmStatic
    fun <T : Any> prepareFlowable(flowable: Flowable<T>, data: String, key: String): Flowable<T> =
        flowable.observeOn(AndroidSchedulers.mainThread())
}
