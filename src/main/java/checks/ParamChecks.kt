package checks

/** Argument checks of the decompiled code; the message parts are hidden strings. */
object ParamChecks {
    /** Throws when [value] is null. */
    @JvmStatic
    fun checkParameter(prefix: String, key: String, value: Any?, suffix: String, suffixKey: String) {
        if (value == null) throw NullPointerException(prefix + key + suffix + suffixKey)
    }
}
