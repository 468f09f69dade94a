package app.dispatch9

/** Holds [ResolverCallback], the event that is sent to each registered listener. */
class Resolver {
    interface ResolverCallback {
        fun invoke(listener: Any?)
    }
}
