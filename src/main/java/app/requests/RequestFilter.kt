package app.requests

/** Keeps the requests that meet its [Condition]. */
class RequestFilter(private val condition: Condition) {

    fun interface Condition {
        fun matches(requestInfo: RequestInfo): Boolean
    }

    fun filter(requests: List<RequestInfo>): List<RequestInfo> = requests.filter { condition.matches(it) }
}
