/*
 * Pairs a byte source with a mutable buffer size, defaulting to 262144 bytes.
 */
package io.buffer

import stream.ByteSource

class SourceBuffer(internal val source: ByteSource) {
    var bufferSize: Long = 256L shl 10 // 256KB
}
