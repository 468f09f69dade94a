package http

import okhttp3.ConnectionPool

/** The connection pool that the app's HTTP clients share. */
object SocketPools {
    @JvmField
    val shared = ConnectionPool()
}
