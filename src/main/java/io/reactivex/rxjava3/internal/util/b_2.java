/*
 * Exception helpers. b turns any Throwable into something the caller can throw unchecked, a builds
 * NullPointerExceptions with a fixed suffix, and the shared a is a marker throwable that carries
 * only a message.
 */
package io.reactivex.rxjava3.internal.util;

public final class b_2 {
    public static final a_2 a = new a_2("No further exceptions");

    /**
     * Errors are thrown right here instead of returned. RuntimeExceptions come back unchanged, and
     * checked ones are wrapped, so an IOException yields new RuntimeException(ioException).
     */
    public static RuntimeException b(Throwable t) {
        if (t instanceof Error) {
            throw (Error)t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException)t;
        }
        return new RuntimeException(t);
    }

    /**
     * The fixed sentence is appended after the caller's message.
     */
    public static NullPointerException a(String message) {
        return new NullPointerException(message.concat(" Null values are generally not allowed in 3.x operators and sources."));
    }

    /**
     * A Throwable subclass that holds only a message; used for the shared a constant.
     */
    public static final class a_2
    extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public a_2(String message) {
            super(message);
        }

        // No stack trace is captured for this marker throwable.
        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }
    }

}
