package logging

/** Shortens a stack trace before it goes into a crash report. */
interface LoggerHook {
    fun collapseStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
