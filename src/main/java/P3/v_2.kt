package P3

import android.content.Context
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.runtime.Destination
import com.google.android.datatransport.runtime.TransportRuntime
import M3.c_2

/** The minified name of datatransport's TransportRuntime: [b] sets it up, [a] is its instance, [c] makes a factory. */
class v_2 private constructor(private val runtime: TransportRuntime) {

    fun c(destination: Destination): Factory = Factory(runtime.newFactory(destination))

    /** The uploader of the stored events. */
    @JvmField
    val d = Uploader()

    /**
     * a(context, attempt) uploads the events stored for a transport context; the served runtime
     * uploads its own events, so it does nothing for the stand-in contexts.
     */
    class Uploader {
        fun a(context: j_2, attempt: Int) {
        }
    }

    /** Makes the transports that send events of one kind to the factory's destination. */
    class Factory(private val factory: TransportFactory) {
        fun <T : Any> a(name: String, encoding: c_2, transformer: Transformer<T, ByteArray>): Transport<T> {
            @Suppress("UNCHECKED_CAST")
            val type = Any::class.java as Class<T>
            return factory.getTransport(name, type, encoding.encoding, transformer)
        }
    }

    companion object {
        @JvmStatic
        fun b(context: Context) {
            TransportRuntime.initialize(context)
        }

        @JvmStatic
        fun a(): v_2 = v_2(TransportRuntime.getInstance())
    }
}
