package app.request

/** What a running consent request holds; cleared when the request fails. */
class RequestState private constructor() {
    @JvmField
    var firstValue: Any? = null

    @JvmField
    var secondValue: Any? = null

    @JvmField
    var thirdValue: Any? = null

    companion object {
        /** A value that every request shares. */
        @JvmField
        var sharedValue: Any? = null

        private val instance = RequestState()

        @JvmStatic
        fun getInstance(): RequestState = instance
    }
}
