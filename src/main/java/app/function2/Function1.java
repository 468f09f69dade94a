/*
 * Declares a one-argument function returning R, typed as both qb.a_2 and Kotlin's Function1.
 */
package app.function2;

public interface Function1<P1, R> extends qb.a_2<R>, kotlin.jvm.functions.Function1<P1, R> {
    R invoke(P1 p1);
}
