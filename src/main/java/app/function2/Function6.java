/*
 * Declares a six-argument function returning R, typed as both qb.a_2 and Kotlin's Function6.
 */
package app.function2;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends qb.a_2<R>, kotlin.jvm.functions.Function6<P1, P2, P3, P4, P5, P6, R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6);
}
