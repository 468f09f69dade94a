package engine

import java.nio.ByteBuffer

/** Sends binary messages to the embedded engine on named channels (the engine is not here: see stubs/io/flutter). */
interface Messenger {
    fun send(channel: String, message: ByteBuffer?)
}
