package timing

/** The listener callbacks of the timing events, under the names their callers use. */
object Listeners {
    /** Takes each listener of an event in turn. */
    interface ResolverCallback : app.dispatch9.Resolver.ResolverCallback
}
