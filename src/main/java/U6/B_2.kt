package U6

import com.google.firebase.messaging.ProtoEncoderDoNotUse
import java.io.OutputStream

/** The minified name of firebase-messaging's protobuf encoder: [a] writes an event to a stream. */
class B_2 private constructor() {
    fun a(value: Any, stream: OutputStream) {
        ProtoEncoderDoNotUse.encode(value, stream)
    }

    companion object {
        @JvmField
        val a = B_2()
    }
}
