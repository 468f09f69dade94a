/*
 * Holds one lazily built shared client and chooses its settings from a stored key. getClient
 * builds the client on the first call by passing a fresh builder through configureClient, then
 * returns the cached instance on every later call. The key is read only while that first build
 * runs, so a change to state.key afterwards never alters an existing client.
 */
package app.network.client

import app.dispatch.HashTask
import okhttp3.logging.HttpLoggingInterceptor
import strings.StringDecoder

object HttpClientProvider {

    class ClientState {
        @JvmField
        var client: ie.l_2? = null

        @JvmField
        var key: String? = null
    }

    @JvmField
    val state = ClientState().also { it.key = StringDecoder.decode("", "") }

    @JvmStatic
    fun getClient(): ie.l_2 {
        if (state.client == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a client.
            synchronized(HttpClientProvider::class.java) {
                if (state.client == null) {
                    val cfg = ie.l_2.a_2()
                    configureClient(cfg)
                    state.client = ie.l_2(cfg)
                }
            }
        }
        return state.client!!
    }

    // A key other than the default one turns on body logging and a longer timeout.
    @JvmStatic
    fun configureClient(builder: ie.l_2.a_2): ie.l_2.a_2 {
        if (state.key != StringDecoder.decode("", "")) {
            val logging = HttpLoggingInterceptor(HashTask(4))
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.c.add(logging)
            builder.b(20L)
            builder.z = je.b_2.b(20L)
            builder.a(5L)
            builder.w = je.b_2.b(5L)
            return builder
        }
        // This is the default branch: it uses the same 5 as the logging branch, but 10 instead of
        // 20 for b and z.
        builder.b(10L)
        builder.z = je.b_2.b(10L)
        builder.a(5L)
        builder.w = je.b_2.b(5L)
        return builder
    }
}
