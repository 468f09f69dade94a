package app.network

import com.google.api.client.http.a_2

/** Decides whether a failed request is sent again; may wait before answering. */
fun interface RetryPolicy {
    fun shouldRetry(request: a_2?, supportsRetry: Boolean): Boolean
}
