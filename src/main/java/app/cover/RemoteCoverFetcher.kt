/*
 * Fetches an image over HTTP with OkHttp on Glide's behalf. loadData builds a request from the
 * GlideUrl's address and headers and enqueues it. OkHttp's callbacks then report the outcome to
 * the stored Glide callback on OkHttp's thread. cleanup closes the stream and body and drops the
 * callback, and cancel stops the in-flight call.
 */
package app.cover

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.Preconditions
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class RemoteCoverFetcher(
    private val callFactory: Call.Factory,
    private val glideUrl: GlideUrl,
) : DataFetcher<InputStream>, Callback {

    private var streamResponse: InputStream? = null
    private var responseBody: ResponseBody? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    /**
     * Volatile so that cancel sees the call set by loadData even when it runs on another thread.
     */
    @Volatile
    private var call: Call? = null

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun cleanup() {
        try { streamResponse?.close() } catch (e: IOException) {}
        responseBody?.close()
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>,
    ) {
        val builder = Request.Builder()
        builder.url(glideUrl.toStringUrl())
        for ((key, value) in glideUrl.headers) {
            builder.addHeader(key, value)
        }
        val request = builder.build()

        // The callback is stored before enqueueing, since the response can arrive on another
        // thread right away.
        this.callback = callback
        call = callFactory.newCall(request).also { it.enqueue(this) }
    }

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun onFailure(call: Call, e: IOException) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG)
        callback!!.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        responseBody = response.body
        if (response.isSuccessful) {
            val body = responseBody
            Preconditions.checkNotNull(body, "Argument must not be null")
            val contentLength = body!!.contentLength()
            val stream = body.source().inputStream()
            // Wraps the body so that reads are checked against the declared content length; OkHttp
            // reports -1 when the length is unknown.
            streamResponse = ContentLengthInputStream.obtain(stream, contentLength)
            callback!!.onDataReady(streamResponse!!)
        } else {
            // A non-2xx response fails with its status message and code, and the body is still
            // kept so cleanup closes it.
            callback!!.onLoadFailed(HttpException(response.message, response.code))
        }
    }
}
