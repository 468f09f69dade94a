/*
 * Declares a three-argument function returning R, typed as both qb.a_2 and Kotlin's Function3.
 */
package app.function2;

public interface Function3<P1, P2, P3, R> extends qb.a_2<R>, kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
