/*
 * Sends a GET of the URL plus the encoded query, with the stored headers and 10 s timeouts. It
 * returns the status code and the body read as UTF-8.
 */
package net

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** An HTTP GET of [url] with the query [params] and the headers set by [header]. */
class GetRequest(private val url: String, private val params: Map<String, String?>) {
    private val headers = LinkedHashMap<String, String>()

    fun header(name: String, value: String): GetRequest {
        headers[name] = value
        return this
    }

    @Throws(IOException::class)
    fun execute(): Response {
        // Null-valued params are dropped, and keys and values are form-encoded; for example, {q:
        // "a b", x: null} gives "q=a+b".
        val query = params.entries.filter { it.value != null }
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val target = if (query.isEmpty()) url else "$url?$query"
        val connection = URL(target).openConnection() as HttpURLConnection
        try {
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((name, value) in headers) {
                connection.addRequestProperty(name, value)
            }
            connection.connect()
            val code = connection.responseCode
            // Codes of 400 and above read errorStream, which may be null; the body is then null.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
            return Response(code, body)
        } finally {
            connection.disconnect()
        }
    }

    class Response(@JvmField val code: Int, @JvmField val body: String?)
}
