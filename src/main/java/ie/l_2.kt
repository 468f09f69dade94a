package ie

import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** The app's minified OkHttp client, made from [a_2]; [newCall] prepares a request. */
class l_2(builder: a_2) {
    val client: OkHttpClient = builder.build()

    fun newCall(request: Request): Call = client.newCall(request)

    /** The client's settings: [b] the connection pool, [c] the interceptors, [f] retry, [w]/[z] connect/read timeouts (ms). */
    class a_2 {
        @JvmField var b: ConnectionPool? = null
        @JvmField val c: MutableList<Interceptor> = ArrayList()
        @JvmField var f: Boolean = true
        @JvmField var w: Int = 10_000
        @JvmField var z: Int = 10_000

        /** The connect timeout in seconds. */
        fun a(seconds: Long) {
            w = je.b_2.b(seconds)
        }

        /** The read timeout in seconds. */
        fun b(seconds: Long) {
            z = je.b_2.b(seconds)
        }

        fun build(): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(w.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(z.toLong(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(f)
            b?.let { builder.connectionPool(it) }
            c.forEach { builder.addInterceptor(it) }
            return builder.build()
        }
    }
}
