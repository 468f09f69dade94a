/*
 * Declares a two-argument function returning R, typed as both qb.a_2 and Kotlin's Function2.
 */
package app.function2;

public interface Function2<P1, P2, R> extends qb.a_2<R>, kotlin.jvm.functions.Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
