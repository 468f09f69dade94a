package app.http

/** Google's HTTP client response, under the name the hubs use. */
typealias Response = com.google.api.client.http.HttpResponse

/** Tests on HTTP responses. */
class ResponseHandler {
    /** Whether [response] is one the caller acts on (e.g. retries after a back-off). */
    fun interface Condition {
        fun matches(response: Response?): Boolean
    }
}
