package app.crash.trim

/** Applies [strategies] in turn, stopping once the trace is short enough. */
class CompositeTrimStrategy(val strategies: Array<TrimStrategy>) : TrimStrategy {
    override fun collapseStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        var trace = elements
        for (strategy in strategies) {
            if (trace.size <= MAX_FRAMES) break
            trace = strategy.collapseStackTrace(trace)
        }
        return trace
    }

    companion object {
        const val MAX_FRAMES = 1024
    }
}
