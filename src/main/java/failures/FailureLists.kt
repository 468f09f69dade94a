package failures

/** A failed reply to a channel message: the error's text, class name and cause. */
object FailureLists {
    @JvmStatic
    fun fromError(error: Throwable): List<Any?> =
        arrayListOf(error.toString(), error.javaClass.simpleName, "Cause: " + error.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(error))
}
