package app.net.cache

import je.b_2
import java.io.IOException
import okhttp3.b_2.d_2
import we.e_2
import we.h
import we.s_2
import we.y_2
import we.z_2

/**
 * A source that copies the content it reads into [snapshot] and aborts [cacheRequest] when reading fails.
 */
class CacheTeeSource(val source: h,
                     val cacheRequest: d_2,
                     val snapshot: s_2): y_2 {

    var cacheDone: Boolean = false

    override fun P(sink: e_2, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.P(sink, byteCount)
        } catch (e: IOException) {
            if (!cacheDone) {
                cacheDone = true
                cacheRequest.a()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!cacheDone) {
                cacheDone = true
                snapshot.close()
            }
            return -1L
        }

        sink.v(snapshot.b, sink.b - bytesRead, bytesRead)
        snapshot.a()

        return bytesRead
    }

    override fun close() {
        if (!cacheDone) {
            // Gives the rest of the source 100 ms to be skipped before the cache write is aborted.
            val discarded = try {
                b_2.s(this, 100)
            } catch (e: IOException) {
                false
            }
            if (!discarded) {
                cacheDone = true
                cacheRequest.a()
            }
        }
        source.close()
    }

    override fun e(): z_2 {
        return source.e()
    }
}
