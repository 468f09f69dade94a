/*
 * Declares a four-argument function returning R, typed as both qb.a_2 and Kotlin's Function4.
 */
package app.function2;

public interface Function4<P1, P2, P3, P4, R> extends qb.a_2<R>, kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
