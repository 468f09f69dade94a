/*
 * Builds a lyrics-upload client that posts each upload as JSON to the base address and emits the
 * reply text. The request is deferred inside Flowable.fromCallable and goes through one OkHttp
 * client, made on first use and shared by every client created here.
 */
package api

import com.google.gson.Gson
import dev.android.player.lyrics.provider.data.LyricsUpload
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Makes the client of the server at a base address. */
object ServiceFactory {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun create(baseUrl: String): Any = object : LyricsService {
        override fun upload(upload: LyricsUpload): m_2<String> = m_2.wrap(Flowable.fromCallable {
            val body = Gson().toJson(upload).toRequestBody("application/json".toMediaType())
            // use closes the response; a status outside 2xx throws an IOException, which the
            // Flowable delivers as an error, and a missing body gives empty text.
            client.newCall(Request.Builder().url(baseUrl).post(body).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("upload failed: ${response.code}")
                response.body?.string().orEmpty()
            }
        })
    }
}
