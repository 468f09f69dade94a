package client

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/** The app's HTTP client: an OkHttp client built from a [Builder]. */
class HttpClient(builder: Builder) {
    val okHttpClient: OkHttpClient = builder.okHttpBuilder.build()

    constructor() : this(Builder(OkHttpClient.Builder()))

    fun newBuilder(): Builder = Builder(okHttpClient.newBuilder())

    class Builder(val okHttpBuilder: OkHttpClient.Builder) {
        /** The connection pool the client shares. */
        var socketPool: ConnectionPool? = null
            set(value) {
                field = value
                if (value != null) okHttpBuilder.connectionPool(value)
            }
    }
}
