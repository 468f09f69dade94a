package client

import okhttp3.OkHttpClient

/** The OkHttp client that Glide's url loads (covers from the net) go through. */
object ImageClient {
    @JvmStatic
    val instance: OkHttpClient by lazy { HttpClient().okHttpClient }
}
