package errors

object ErrorReplies {
    /** The reply sent back over a message channel when handling a message failed. */
    @JvmStatic
    fun wrapError(error: Throwable): List<Any?> {
        return listOf(error.javaClass.simpleName, error.toString(), "Cause: " + error.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(error))
    }
}
